/*
 * Stand-in for the maker's region library, which can't be had here: finds the country from the
 * SIM or the locale and reads the EU agreement flag.
 */
package com.telbenex.launcher.cmbase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RegionUtils {
    private static final List<String> EU_COUNTRIES = Arrays.asList(
            "AT BE BG HR CY CZ DK EE FI FR DE GR HU IE IT LV LT LU MT NL PL PT RO SK SI ES SE".split(" "));

    public static void init(Context context) {
    }

    public static boolean isEuropeanUnion(Context context) {
        return EU_COUNTRIES.contains(findCountry(context));
    }

    public static boolean isProtocolAgreed(Context context) {
        return prefs(context).getBoolean("isAgreeEuropeUnionProtocol", false);
    }

    private static String findCountry(Context context) {
        String country = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        }
        return country.toUpperCase(Locale.ROOT);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE);
    }
}
