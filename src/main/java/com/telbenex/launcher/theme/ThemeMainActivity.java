/*
 * Main theme screen, which hands theme, ad and back-key decisions to a controller. The controller
 * is chosen in onCreate by isAlternateMode. It is created before super.onCreate, so overridden
 * hooks such as getThemeList, initThemeDetail and onRelease find it set. The activity also gives
 * the controller small helpers: network state, file and asset checks, and access to the inherited
 * themeDetail field.
 */
package com.telbenex.launcher.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.digital.flowers.theme3d.R;
import com.telbenex.launcher.theme.base.BaseThemeActivity;
import com.telbenex.launcher.theme.base.view.ThemeDetail;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ThemeMainActivity extends BaseThemeActivity {
    private AbstractThemeController controller;

    @Override
    public void onBackPressed() {
        // Default back handling runs only when the controller allows it.
        if(getController().shouldPassBackOn()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This choice happens before super.onCreate so that delegating hooks never see a null
        // controller.
        if(isAlternateMode()) {
            controller = new AlternateThemeController(this);
        } else {
            controller = new DefaultThemeController(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getThemePackageName() {
        return getPackageName();
    }

    @Override
    protected String getAdPlacementId() {
        // loadAd passes this value to the AdHelper constructor.
        return "YOUR_AD_PLACEMENT_ID";
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_launcher;
    }

    @Override
    protected List getThemeList() {
        return getController().getThemes();
    }


    @Override
    protected void initThemeDetail() {
        getController().showThemeDetail();
    }

    /**
     * Returns false when there is no active network. Otherwise it reports whether that network is
     * connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return (info != null && info.isConnectedOrConnecting());
    }

    /**
     * showThemeDetail reads this inherited field only on its first call.
     */
    ThemeDetail getThemeDetail() {
        return themeDetail;
    }

    private AbstractThemeController getController() {
        return controller;
    }

    @Override
    protected void onRelease() {
        getController().release();
    }

    /**
     * loadAd uses this to look for its marker file.
     */
    public boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * Matches only exact names at the root of the assets folder. For example, "ad_new.json" is
     * found at the root but not inside a subfolder. An empty or null name returns false, and an
     * IOException is printed and also gives false.
     */
    public boolean hasAsset(String assetFile) {
        if (TextUtils.isEmpty(assetFile)) {
            return false;
        }
        AssetManager assetManager = getAssets();
        try {
            String[] assetFiles = assetManager.list("");
            for (int i = 0; i < assetFiles.length; ++i) {
                if (assetFile.equals(assetFiles[i])) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
