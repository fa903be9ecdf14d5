/*
 * Consent prompt with the agreement text and agree and disagree buttons, which share one click
 * handler. Agreeing stores the EU agreement flag and allows consent before telling the listener.
 * Disagreeing only tells the listener, which must be set before any click.
 */
package com.telbenex.launcher.theme.base.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.digital.flowers.theme3d.R;
import com.telbenex.base.consent.ConsentSettings;

public class AgreementView extends LinearLayout implements View.OnClickListener {

    public interface AgreeListener {
        void onAgree();

        void onDisagree();
    }

    private final Button agree;
    private AgreeListener agreeListener;

    public AgreementView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView text = new TextView(context);
        text.setText(R.string.agreement);
        addView(text);
        // The child order is fixed: text at 0, agree at 1, disagree at 2; tests click the buttons
        // by these indexes.
        agree = addButton(R.string.agree);
        addButton(R.string.disagree);
    }

    private Button addButton(int textId) {
        Button button = new Button(getContext());
        button.setText(textId);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    @Override
    public void onClick(View view) {
        if (view == agree) {
            // apply() updates the in-memory preferences at once, so code run by the listener
            // already reads the flag.
            getContext().getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE).edit()
                    .putBoolean("isAgreeEuropeUnionProtocol", true).apply();
            ConsentSettings.setAllowed(getContext(), true);
            agreeListener.onAgree();
        } else {
            agreeListener.onDisagree();
        }
    }
}
