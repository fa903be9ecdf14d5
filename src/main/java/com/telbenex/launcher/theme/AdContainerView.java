/*
 * Hosts the ad shown over the theme screen, with an agreement view in front of it when ads are
 * disabled until consent. Agreeing removes that view and tells the outside listener. Disagreeing,
 * or the five seconds after showAd, runs one completion step: it resets the activity's adState to
 * AD_NONE and notifies onCompleteListener. cancelComplete drops a pending timeout, so a dismissal
 * is not followed by a second completion.
 */
package com.telbenex.launcher.theme;

import android.view.View;
import android.widget.FrameLayout;

import com.telbenex.launcher.theme.base.BaseThemeActivity;
import com.telbenex.launcher.theme.base.view.AgreementView;

public class AdContainerView extends FrameLayout implements AgreementView.AgreeListener {
    public interface OnCompleteListener {
        void onComplete();
    }

    private OnCompleteListener onCompleteListener;
    private AgreementView.AgreeListener agreeListener;
    private AgreementView agreementView;

    /**
     * Needs onCompleteListener set before it runs; getContext() is the BaseThemeActivity passed to
     * the constructor.
     */
    private final Runnable complete = () -> {
        ((BaseThemeActivity) getContext()).adState = BaseThemeActivity.AD_NONE;
        onCompleteListener.onComplete();
    };

    public AdContainerView(BaseThemeActivity activity) {
        super(activity);
        if (activity.isAdDisabled()) {
            agreementView = new AgreementView(activity);
            agreementView.setAgreeListener(this);
            addView(agreementView);
        }
    }

    @Override
    public void onAgree() {
        removeView(agreementView);
        agreementView = null;
        agreeListener.onAgree();
    }

    @Override
    public void onDisagree() {
        agreeListener.onDisagree();
        complete.run();
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setAgreeListener(AgreementView.AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    boolean isAgreementShowing() {
        return agreementView != null;
    }

    void showAd(View ad) {
        addView(ad);
        postDelayed(complete, 5000);
    }

    void cancelComplete() {
        removeCallbacks(complete);
    }
}
