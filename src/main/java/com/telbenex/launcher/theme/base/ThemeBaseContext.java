/*
 * Keeps the application context in a static field so code without a Context can reach it;
 * getContext returns null until init has run.
 */
package com.telbenex.launcher.theme.base;

import android.content.Context;

public class ThemeBaseContext {
    private static Context context;

    public static void init(Context context) {
        ThemeBaseContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
