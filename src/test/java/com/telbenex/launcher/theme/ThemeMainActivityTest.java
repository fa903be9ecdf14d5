/*
 * Robolectric tests that drive ThemeMainActivity through its launch intent. They cover the details
 * and previews in both modes, sharing, applying with and without a launcher, asset lookup, and the
 * ad flow. A loaded ad appears as a view reading Ad inside the ad container. The timing tests
 * advance the paused main looper by hand.
 */
package com.telbenex.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.digital.flowers.theme3d.R;
import com.telbenex.launcher.theme.base.BaseThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThemeMainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ThemeMainActivity activity;

    /**
     * A placement ID absent from the ad configuration, so loading reports failure.
     */
    public static class UnlistedPlacementActivity extends ThemeMainActivity {
        @Override
        protected String getAdPlacementId() {
            return "UNLISTED";
        }
    }

    private void open(boolean alternateMode) {
        // This is the intent a launcher would use; setup() runs the activity through create, start
        // and resume.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.putExtra("alternate_mode", alternateMode);
        activity = Robolectric.buildActivity(ThemeMainActivity.class, intent).setup().get();
    }

    private int resId(View image) {
        // Reads the drawable resource ID through the Robolectric shadow, since ImageView does not
        // expose it.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private void assertPreviews(int first, int second) {
        ViewGroup previews = activity.findViewById(R.id.previews);
        assertEquals(2, previews.getChildCount());
        assertEquals(first, resId(previews.getChildAt(0)));
        assertEquals(second, resId(previews.getChildAt(1)));
    }

    private ViewGroup adContainer() {
        return activity.findViewById(R.id.ad_container);
    }

    private View adChild(int index) {
        // The container's first child is the AdContainerView; index picks the agreement view or
        // the ad inside it.
        return ((ViewGroup) adContainer().getChildAt(0)).getChildAt(index);
    }

    private void assertContentShownWithoutAd() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.theme_detail).getVisibility());
        assertEquals(0, adContainer().getChildCount());
        assertEquals(BaseThemeActivity.AD_NONE, activity.adState);
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock and runs the delayed posts that fall due, such
        // as the five-second completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launcherOpensScreenWithIconNameAndPreviews() {
        open(false);
        assertEquals(R.drawable.ic_launcher, resId(activity.findViewById(R.id.icon)));
        assertEquals(app.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.name)).getText());
        assertPreviews(R.drawable.theme_preview_1, R.drawable.theme_preview_2);
        // A second open builds a new activity with alternate_mode set, which selects the alternate
        // previews.
        open(true);
        assertPreviews(R.drawable.theme_preview_alt_1, R.drawable.theme_preview_alt_2);
    }

    @Test
    public void shareStartsChooserWithThemeText() {
        open(false);
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(app.getString(R.string.share_content), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void applyWithLauncherSendsThemeAndFinishes() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName launcher = new ComponentName("com.telbenex.launcher", "ApplyTheme");
        // Registers a fake launcher activity for the apply action so that resolveActivity finds
        // it.
        pm.addActivityIfNotPresent(launcher);
        pm.addIntentFilterForActivity(launcher, new IntentFilter(BaseThemeActivity.ACTION_APPLY_THEME));
        open(false);
        activity.findViewById(R.id.apply).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getPackageName(), apply.getStringExtra("theme_package"));
        assertEquals(R.drawable.ic_launcher, apply.getIntExtra("icon_res_id", 0));
        assertEquals(Arrays.asList(R.drawable.theme_preview_1, R.drawable.theme_preview_2),
                apply.getIntegerArrayListExtra("themes"));
        // Finishing comes from finishAllActivities on the application.
        assertTrue(activity.isActivated() && activity.isFinishing());
    }

    @Test
    public void applyWithoutLauncherOnlyShowsToast() {
        // No activity is registered for the apply action in this test, so resolveActivity finds
        // none.
        open(false);
        activity.findViewById(R.id.apply).performClick();
        assertEquals(app.getString(R.string.launcher_missing), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isActivated() || activity.isFinishing());
    }

    @Test
    public void hasAssetFindsOnlyTopLevelNames() {
        open(false);
        // ad_new.json sits at the top of assets; an empty name and a path under data are both
        // rejected.
        assertTrue(activity.hasAsset("ad_new.json"));
        assertFalse(activity.hasAsset(""));
        assertFalse(activity.hasAsset("data/ad_new.json"));
    }

    @Test
    public void adHidesContentUntilItCompletesAfterFiveSeconds() {
        open(false);
        // setup() alone has loaded the ad, since nothing else runs before this check.
        assertEquals(BaseThemeActivity.AD_SHOWING, activity.adState);
        assertEquals("Ad", ((TextView) adChild(0)).getText());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.theme_detail).getVisibility());
        // The 5000 ms match the postDelayed in showAd, after which the container empties and
        // adState returns to AD_NONE.
        idle(5000);
        assertContentShownWithoutAd();
    }

    @Test
    public void backWhileAdShowsDismissesItAndContentShows300msLater() {
        open(false);
        // Back while the ad shows clicks it, which dismisses it; the activity stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // After 299 ms the ad is still in place, and one more millisecond removes it, which fixes
        // the delay at exactly 300 ms.
        idle(299);
        assertEquals(1, adContainer().getChildCount());
        idle(1);
        assertContentShownWithoutAd();
    }

    @Test
    public void unlistedPlacementShowsContentAtOnce() {
        activity = Robolectric.buildActivity(UnlistedPlacementActivity.class).setup().get();
        assertContentShownWithoutAd();
    }

    @Test
    public void activatedThemeShowsNoAdAndBackLeaves() {
        // commit() writes synchronously, so the flag is in place before the activity opens.
        app.getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putBoolean("activated", true).commit();
        open(false);
        assertContentShownWithoutAd();
        // With no ad to intercept, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void euAgreementConsumesBackAndAgreeLoadsAd() {
        open(false);
        // Back is consumed while the agreement view shows.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ((ViewGroup) adChild(0)).getChildAt(1).performClick();
        // The click before this on child 1, the agree button, stores the flag, removes the
        // agreement view and loads the ad, which becomes child 0.
        assertTrue(app.getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE)
                .getBoolean("isAgreeEuropeUnionProtocol", false));
        assertEquals("Ad", ((TextView) adChild(0)).getText());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void euDisagreeShowsContentWithoutAd() {
        // Child 2 of the agreement view is disagree; clicking it completes at once, with no ad
        // loaded.
        open(false);
        ((ViewGroup) adChild(0)).getChildAt(2).performClick();
        assertContentShownWithoutAd();
    }
}
