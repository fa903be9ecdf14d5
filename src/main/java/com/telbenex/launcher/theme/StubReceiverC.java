/*
 * Broadcast receiver whose onReceive ignores every intent it gets.
 */
package com.telbenex.launcher.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StubReceiverC extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
    }
}
