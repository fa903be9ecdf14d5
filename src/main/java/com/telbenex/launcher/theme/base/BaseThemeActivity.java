/*
 * Base screen for a theme package: it inflates the detail layout and lets subclasses fill it. It
 * applies the theme by handing the package name, icon and preview IDs to a launcher activity.
 * adState is public so the ad classes can mark whether an ad covers the screen. Applying also
 * records the theme as activated in preferences and closes all activities.
 */
package com.telbenex.launcher.theme.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.digital.flowers.theme3d.R;
import com.telbenex.launcher.cmbase.utils.RegionUtils;
import com.telbenex.launcher.theme.base.view.ThemeDetail;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseThemeActivity extends Activity {
    public static final int AD_NONE = 0;
    public static final int AD_SHOWING = 1;
    public static final String ACTION_APPLY_THEME = "com.telbenex.launcher.ACTION_APPLY_THEME";

    protected ThemeDetail themeDetail;
    public int adState = AD_NONE;

    protected abstract String getThemePackageName();

    protected abstract String getAdPlacementId();

    protected abstract int getIconResId();

    protected abstract List getThemeList();

    protected abstract void initThemeDetail();

    protected abstract void onRelease();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_main);
        // Must be found before initThemeDetail, which subclasses use to fill it.
        themeDetail = findViewById(R.id.theme_detail);
        initThemeDetail();
    }

    @Override
    protected void onDestroy() {
        onRelease();
        super.onDestroy();
    }

    protected boolean isAlternateMode() {
        return getIntent().getBooleanExtra("alternate_mode", false);
    }

    public boolean isProduction() {
        // True unless the app is built debuggable.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public boolean isActivated() {
        return getSharedPreferences("theme", MODE_PRIVATE).getBoolean("activated", false);
    }

    public boolean isAdDisabled() {
        // Ads wait for the agreement only inside the EU; once the agreement flag is stored, this
        // returns false.
        return RegionUtils.isEuropeanUnion(this) && !RegionUtils.isProtocolAgreed(this);
    }

    public void applyTheme() {
        // getThemeList must hold only Integer resource IDs; they are copied into the ArrayList
        // that the extra requires.
        Intent intent = new Intent(ACTION_APPLY_THEME)
                .putExtra("theme_package", getThemePackageName())
                .putExtra("icon_res_id", getIconResId())
                .putIntegerArrayListExtra("themes", new ArrayList<Integer>(getThemeList()));
        // With no activity for the action, only a toast shows: nothing starts, activated stays
        // false and no activity finishes.
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            Toast.makeText(this, R.string.launcher_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent);
        getSharedPreferences("theme", MODE_PRIVATE).edit().putBoolean("activated", true).apply();
        ((ActivityFinisher) getApplication()).finishAllActivities();
    }
}
