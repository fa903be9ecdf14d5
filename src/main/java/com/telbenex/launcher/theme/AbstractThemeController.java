/*
 * Decides whether to show an ad over the theme screen, and lets ads, the EU agreement and the
 * theme detail each stop a back press. loadAd creates an AdHelper only when the activity is not
 * activated, a network is up, a marker file is absent and the ad_new.json asset exists. It then
 * shows the ad view in the ad_container frame and hides the detail content. Listeners restore the
 * content and clear the container on completion, dismissal or error. adHelper stays null when no
 * ad is set up. themeDetail is filled by showThemeDetail, which must run before loadAd, because
 * loadAd uses it without a null check.
 */
package com.telbenex.launcher.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.digital.flowers.theme3d.R;
import com.telbenex.launcher.cmbase.utils.RegionUtils;
import com.telbenex.launcher.theme.ads.AdManager;
import com.telbenex.launcher.theme.base.view.AgreementView;
import com.telbenex.launcher.theme.base.view.ThemeDetail;

import java.util.List;

abstract class AbstractThemeController  {
    protected ThemeMainActivity activity;
    /**
     * Null unless every condition in loadAd held, so shouldPassBackOn checks it before each use.
     */
    protected AdHelper adHelper;
    /**
     * Filled once by showThemeDetail. loadAd and the EU branch of shouldPassBackOn read it without
     * a null check.
     */
    protected ThemeDetail themeDetail;

    private final SharedPreferences prefs;

    AbstractThemeController(ThemeMainActivity activity) {
        this.activity = activity;
        // This private preferences file holds the EU agreement flag that shouldPassBackOn
        // reads.
        prefs = activity.getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE);
    }

    /**
     * The list returned here is passed to themeDetail.setThemeInfo by showThemeDetail.
     */
    public abstract List getThemes();

    /**
     * Returns true when the activity should run its default back handling. For example, for an EU
     * user who has not agreed, a false from handleAgreementBack returns false without calling
     * themeDetail.handleBack.
     */
    public boolean shouldPassBackOn() {
        boolean passBackOn = true;
        if(adHelper != null) {
            // The helper is told about every back press, before any decision is made.
            adHelper.onBackPressed(activity.isProduction());
        }
        // Outside the EU, or once the agreement flag is stored, the agreement and detail checks
        // are skipped.
        if(!RegionUtils.isEuropeanUnion(activity)
                || prefs.getBoolean("isAgreeEuropeUnionProtocol" ,false)) {
            passBackOn = true;
        } else {
            if(adHelper != null) {
                passBackOn = adHelper.handleAgreementBack();
            }
            if(passBackOn) {
                passBackOn = themeDetail.handleBack();
            }
        }

        if(!passBackOn) {
            return false;
        } else {
            // Ads get a final veto only when the activity allows ads and a helper exists.
            if (!(activity.isAdDisabled() || adHelper == null)) {
                if((adHelper == null) || adHelper.interceptBack(activity.adState)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Sets up the ad when all four checks pass. Otherwise it reports the ad as skipped and marks
     * the detail as not coming from loading.
     */
    protected void loadAd() {
        boolean isActivated = activity.isActivated();
        boolean isNetworkAvailable = activity.isNetworkAvailable();
        boolean hasNoAdsFlag = activity.fileExists("/sdcard/cml_theme.noad");
        boolean hasNewAdJson = activity.hasAsset("ad_new.json");

        if (!isActivated && isNetworkAvailable && !hasNoAdsFlag && hasNewAdJson) {
            boolean isProduction = activity.isProduction();
            adHelper = new AdHelper(activity, isProduction, activity.getAdPlacementId());
            // The container id is looked up by name in the app's own package instead of through
            // R.id.
            int adContainerId = activity.getResources().getIdentifier("ad_container", "id", activity.getPackageName());
            final FrameLayout adContainer = activity.findViewById(adContainerId);
            AdContainerView adView = adHelper.getAdView();
            adView.setOnCompleteListener(new AdContainerView.OnCompleteListener() {
                @Override
                public void onComplete() {
                    themeDetail.onAdFinished();
                    adContainer.removeAllViews();
                }
            });
            // Agreeing starts ad loading, which is postponed by the region check below.
            // Disagreeing does nothing here.
            adView.setAgreeListener(new AgreementView.AgreeListener() {
                @Override
                public void onAgree() {
                    AdManager.INSTANCE.loadAds();

                }

                @Override
                public void onDisagree() {

                }
            });
            adContainer.addView(adView);
            // The content stays hidden until one of the listeners calls onAdFinished.
            themeDetail.setContentVisible(false);
            adHelper.setAdListener(new AdManager.AdListener() {
                @Override
                public void onAdDismissed() {
                    // After a dismissal, restoring the content waits 300 ms. On error it happens
                    // at once.
                    adContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            themeDetail.onAdFinished();
                            adContainer.removeAllViews();
                        }
                    }, 300);

                }

                @Override
                public void onAdError() {
                    themeDetail.onAdFinished();
                    adContainer.removeAllViews();
                }
            });

            // Loading starts now only when the user has agreed or is outside the EU. Otherwise it
            // waits for onAgree.
            if(RegionUtils.isProtocolAgreed(activity) || !RegionUtils.isEuropeanUnion(activity)) {
                AdManager.INSTANCE.loadAds();
            }
            themeDetail.setIsFromLoading(true);
        } else {
            AdManager.INSTANCE.onAdSkipped(activity);
            themeDetail.setIsFromLoading(false);
        }
    }

    /**
     * Only the first call does work; later calls see themeDetail set and return.
     */
    public void showThemeDetail() {
        if(themeDetail == null) {
            themeDetail = activity.getThemeDetail();
            Resources res = activity.getResources();

            final String appName = res.getString(R.string.app_name);
            final String shareContent = res.getString(R.string.share_content);
            final String shareTitle = res.getString(R.string.share_title);
            themeDetail.setThemeInfo(R.drawable.ic_launcher, appName, shareContent, shareTitle, getThemes());
        }
    }

    /**
     * Empty here. ThemeMainActivity.onRelease calls it.
     */
    public void release() {
    }

}
