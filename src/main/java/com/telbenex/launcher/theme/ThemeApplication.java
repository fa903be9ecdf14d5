/*
 * Sets up process-wide helpers at startup and tracks every live activity so all of them can be
 * closed together. onCreate stores the instance and hands it to ThemeBaseContext. It then
 * registers itself for activity lifecycle callbacks and grants consent when the region rules
 * allow. The lifecycle callbacks add and remove activities in a list that finishAllActivities
 * walks.
 */
package com.telbenex.launcher.theme;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telbenex.base.consent.ConsentSettings;
import com.telbenex.base.volley.RequestQueueManager;
import com.telbenex.launcher.cmbase.utils.BaseUtils;
import com.telbenex.launcher.cmbase.utils.RegionUtils;
import com.telbenex.launcher.theme.base.ActivityFinisher;
import com.telbenex.launcher.theme.base.ThemeBaseContext;

import java.util.LinkedList;
import java.util.List;

public class ThemeApplication extends Application implements Application.ActivityLifecycleCallbacks, ActivityFinisher {

    /**
     * Holds activities in creation order. Entries are added in onActivityCreated and removed in
     * onActivityDestroyed.
     */
    private List<Activity> activities = new LinkedList<>();
    private static ThemeApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ThemeBaseContext.init, which receives it.
        instance = this;
        ThemeBaseContext.init(instance);
        // Registering in Application.onCreate lets the list see every activity the process
        // creates.
        registerActivityLifecycleCallbacks(this);
        checkPrivacyConsent();

        BaseUtils.init();

        // Consent is granted outside the EU, or inside it once the protocol is agreed. Otherwise
        // it is left untouched.
        if ((!RegionUtils.isEuropeanUnion(this) || RegionUtils.isProtocolAgreed(this))) {
            ConsentSettings.setAllowed(this, true);
        }

        RegionUtils.init(this);
        RequestQueueManager.init(this);
    }

    public void checkPrivacyConsent() {
        if (RegionUtils.isEuropeanUnion(this) && RegionUtils.isProtocolAgreed(this)) {
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void finishAllActivities() {
        // Closes activities from newest to oldest. Entries leave the list only through
        // onActivityDestroyed, so the indices stay valid during the loop.
        for (int i = activities.size()-1; i >=0; --i) {
            Activity activity = activities.get(i);
            if (null != activity) {
                activity.finish();
            }
        }
    }
}
