/*
 * Stand-in for the maker's consent library, which can't be had here: stores the consent in
 * private preferences.
 */
package com.telbenex.base.consent;

import android.content.Context;

public class ConsentSettings {
    public static void setAllowed(Context context, boolean allowed) {
        context.getSharedPreferences("consent", Context.MODE_PRIVATE).edit()
                .putBoolean("allowed", allowed).apply();
    }
}
