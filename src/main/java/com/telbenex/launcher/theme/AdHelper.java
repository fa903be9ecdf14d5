/*
 * Passes the ad loader's callbacks on to the theme screen: each one updates the activity's adState
 * and drives the AdContainerView this helper creates. Construction registers the helper with the
 * AdManager singleton, replacing any earlier helper, so the next loadAds call reports here. A
 * loaded ad is shown and times out through the container. Failure or dismissal resets adState to
 * AD_NONE and tells the AdListener, which must be set before either callback arrives.
 */
package com.telbenex.launcher.theme;

import android.util.Log;
import android.view.View;

import com.cmcm.adsdk.StandInAdLoader;
import com.telbenex.launcher.theme.ads.AdManager;
import com.telbenex.launcher.theme.base.BaseThemeActivity;

public class AdHelper implements StandInAdLoader.Callback {
    private static final String TAG = "AdHelper";

    private final ThemeMainActivity activity;
    private final boolean isProduction;
    private final String placementId;
    private final AdContainerView adView;
    private AdManager.AdListener adListener;
    private View ad;

    public AdHelper(ThemeMainActivity activity, boolean isProduction, String placementId) {
        this.activity = activity;
        this.isProduction = isProduction;
        this.placementId = placementId;
        adView = new AdContainerView(activity);
        AdManager.INSTANCE.register(this);
    }

    public AdContainerView getAdView() {
        return adView;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdManager.AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onLoaded(View ad) {
        log("ad loaded");
        this.ad = ad;
        activity.adState = BaseThemeActivity.AD_SHOWING;
        adView.showAd(ad);
    }

    @Override
    public void onFailed() {
        log("ad failed");
        activity.adState = BaseThemeActivity.AD_NONE;
        adListener.onAdError();
    }

    @Override
    public void onDismissed() {
        log("ad dismissed");
        activity.adState = BaseThemeActivity.AD_NONE;
        // Cancels the pending five-second completion, so the container does not also finish the ad
        // after it was dismissed.
        adView.cancelComplete();
        adListener.onAdDismissed();
    }

    public boolean handleAgreementBack() {
        return !adView.isAgreementShowing();
    }

    public boolean interceptBack(int adState) {
        if (adState != BaseThemeActivity.AD_SHOWING) {
            return false;
        }
        // onLoaded stores ad before it sets AD_SHOWING; clicking the ad runs whatever click
        // listener the loader attached to the view.
        ad.performClick();
        return true;
    }

    public void onBackPressed(boolean isProduction) {
        if (!isProduction) {
            Log.d(TAG, "back pressed");
        }
    }

    private void log(String step) {
        if (!isProduction) {
            Log.d(TAG, step);
        }
    }
}
