/*
 * The application must implement this, because applyTheme casts getApplication() to it to close
 * every activity.
 */
package com.telbenex.launcher.theme.base;

public interface ActivityFinisher {
    void finishAllActivities();
}
