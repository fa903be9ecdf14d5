/*
 * Follows the same flow as DefaultThemeController, including the ad load when the detail is shown,
 * but offers the two alternate preview drawables.
 */
package com.telbenex.launcher.theme;

import com.digital.flowers.theme3d.R;

import java.util.Arrays;
import java.util.List;

class AlternateThemeController extends DefaultThemeController {

    AlternateThemeController(ThemeMainActivity activity) {
        super(activity);
    }

    @Override
    public List getThemes() {
        return Arrays.asList(R.drawable.theme_preview_alt_1, R.drawable.theme_preview_alt_2);
    }
}
