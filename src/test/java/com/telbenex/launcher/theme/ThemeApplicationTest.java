/*
 * Robolectric tests of the application class. They cover start-up consent inside and outside the
 * EU, closing every live activity, and creating each activity, receiver and service the manifest
 * declares. Robolectric creates the application before each test, so its onCreate has already run
 * when a test begins.
 */
package com.telbenex.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ThemeApplicationTest {
    /**
     * Throws a ClassCastException unless the manifest names ThemeApplication as the application.
     */
    private final ThemeApplication app = (ThemeApplication) RuntimeEnvironment.getApplication();

    private SharedPreferences consent() {
        return app.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    @Test
    public void startOutsideEuAllowsConsent() {
        assertTrue(consent().getBoolean("allowed", false));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void startInEuAllowsConsentOnlyOnceAgreed() {
        assertFalse(consent().contains("allowed"));
        app.getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE).edit()
                .putBoolean("isAgreeEuropeUnionProtocol", true).commit();
        app.onCreate();
        assertTrue(consent().getBoolean("allowed", false));
    }

    @Test
    public void finishAllActivitiesFinishesEveryLiveActivity() {
        Activity first = Robolectric.buildActivity(StubActivityA.class).setup().get();
        Activity second = Robolectric.buildActivity(StubActivityB.class).setup().get();
        app.finishAllActivities();
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void stubComponentsAreDeclaredAndStart() throws Exception {
        // These counts must match the manifest exactly; adding or removing a component means
        // changing the numbers.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES);
        assertEquals(8, info.activities.length);
        for (ActivityInfo activity : info.activities) {
            Robolectric.buildActivity(Class.forName(activity.name).asSubclass(Activity.class)).setup();
        }
        assertEquals(4, info.receivers.length);
        // Each receiver is created directly and given an empty intent, so it must cope with no
        // action and no extras.
        for (ActivityInfo receiver : info.receivers) {
            ((BroadcastReceiver) Class.forName(receiver.name).newInstance()).onReceive(app, new Intent());
        }
        assertEquals(5, info.services.length);
        for (ServiceInfo service : info.services) {
            Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class)).create();
        }
    }
}
