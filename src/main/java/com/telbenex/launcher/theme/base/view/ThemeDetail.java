/*
 * Detail panel inflated from layout, with icon, name, a row of previews, and apply and share
 * buttons. setThemeInfo fills it and keeps the share text. Apply hands off to the hosting
 * BaseThemeActivity, and share opens a chooser. The panel stays invisible while an ad covers it,
 * and handleBack reads that visibility.
 */
package com.telbenex.launcher.theme.base.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.digital.flowers.theme3d.R;
import com.telbenex.launcher.theme.base.BaseThemeActivity;

import java.util.List;

public class ThemeDetail extends LinearLayout implements View.OnClickListener {
    private String shareContent;
    private String shareTitle;
    private boolean isFromLoading;

    public ThemeDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so the listeners are attached here rather than
        // in the constructor.
        findViewById(R.id.apply).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
    }

    public void setThemeInfo(int iconResId, String appName, String shareContent, String shareTitle, List themes) {
        ((ImageView) findViewById(R.id.icon)).setImageResource(iconResId);
        ((TextView) findViewById(R.id.name)).setText(appName);
        LinearLayout previews = findViewById(R.id.previews);
        // Each entry must be an Integer drawable ID; previews are appended, so a second call adds
        // a second set.
        for (Object theme : themes) {
            ImageView preview = new ImageView(getContext());
            preview.setImageResource((Integer) theme);
            previews.addView(preview);
        }
        this.shareContent = shareContent;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onClick(View view) {
        // Only apply and share get this listener, so any other view here is share.
        if (view.getId() == R.id.apply) {
            ((BaseThemeActivity) getContext()).applyTheme();
        } else {
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, shareContent);
            getContext().startActivity(Intent.createChooser(send, shareTitle));
        }
    }

    public void setContentVisible(boolean visible) {
        // INVISIBLE keeps the panel's layout space, so showing it again does not shift the screen.
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void onAdFinished() {
        setContentVisible(true);
    }

    public void setIsFromLoading(boolean isFromLoading) {
        this.isFromLoading = isFromLoading;
    }

    public boolean handleBack() {
        // False only when the screen was opened from loading and the panel is still hidden:
        // isFromLoading true with INVISIBLE gives false, and every other combination gives true.
        return !(isFromLoading && getVisibility() != VISIBLE);
    }
}
