/*
 * Stand-in for the ad network, an ad service that is not rebuilt here: for a placement that
 * assets/ad_new.json lists it delivers a placeholder ad, a solid block with the word "Ad" that
 * reports a dismissal when tapped; any other placement fails.
 */
package com.cmcm.adsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class StandInAdLoader {

    public interface Callback {
        void onLoaded(View ad);

        void onFailed();

        void onDismissed();
    }

    public static void load(Context context, String placementId, final Callback callback) {
        try (InputStream in = context.getAssets().open("ad_new.json")) {
            JSONArray placements = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("placements");
            for (int i = 0; i < placements.length(); i++) {
                if (placements.getString(i).equals(placementId)) {
                    TextView ad = new TextView(context);
                    ad.setText("Ad");
                    ad.setGravity(Gravity.CENTER);
                    ad.setTextColor(0xFFFFFFFF);
                    ad.setBackgroundColor(0xFF37474F);
                    ad.setOnClickListener(view -> callback.onDismissed());
                    callback.onLoaded(ad);
                    return;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        callback.onFailed();
    }
}
