/*
 * Service that refuses binding by returning null from onBind.
 */
package com.telbenex.launcher.theme;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class StubServiceA extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
