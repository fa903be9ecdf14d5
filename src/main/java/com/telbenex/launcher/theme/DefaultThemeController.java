/*
 * Supplies two preview drawable IDs as the theme list and calls loadAd after the inherited
 * showThemeDetail has run.
 */
package com.telbenex.launcher.theme;

import com.digital.flowers.theme3d.R;

import java.util.Arrays;
import java.util.List;

class DefaultThemeController extends AbstractThemeController {

    DefaultThemeController(ThemeMainActivity activity) {
        super(activity);
    }

    @Override
    public List getThemes() {
        return Arrays.asList(R.drawable.theme_preview_1, R.drawable.theme_preview_2);
    }

    @Override
    public void showThemeDetail() {
        super.showThemeDetail();
        loadAd();
    }
}
