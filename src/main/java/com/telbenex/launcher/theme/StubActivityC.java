/*
 * Activity that only runs the default creation and adds nothing of its own.
 */
package com.telbenex.launcher.theme;

import android.app.Activity;
import android.os.Bundle;

public class StubActivityC extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
