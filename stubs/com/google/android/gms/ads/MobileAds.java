package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the Mobile Ads SDK, which no registry serves: starting it only logs the app id.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
        Log.d("Ads", "Mobile Ads stand-in started for " + appId);
    }
}
