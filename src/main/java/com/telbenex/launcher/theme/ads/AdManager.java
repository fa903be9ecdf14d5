/*
 * Enum singleton holding the last registered AdHelper. loadAds asks the ad loader for that
 * helper's placement, using the application context from ThemeBaseContext, which must already be
 * initialized. Nothing loads before a helper registers or after onAdSkipped clears it.
 */
package com.telbenex.launcher.theme.ads;

import android.content.Context;

import com.cmcm.adsdk.StandInAdLoader;
import com.telbenex.launcher.theme.AdHelper;
import com.telbenex.launcher.theme.base.ThemeBaseContext;

public enum AdManager {
    INSTANCE;

    public interface AdListener {
        void onAdDismissed();

        void onAdError();
    }

    private AdHelper adHelper;

    public void register(AdHelper adHelper) {
        this.adHelper = adHelper;
    }

    public void loadAds() {
        if (adHelper != null) {
            StandInAdLoader.load(ThemeBaseContext.getContext(), adHelper.getPlacementId(), adHelper);
        }
    }

    public void onAdSkipped(Context context) {
        adHelper = null;
    }
}
