package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands in for the Mobile Ads SDK's banner view. It requests nothing over a network: loading shows a
 * solid strip of the ad size with the word "Ad".
 */
public class AdView extends FrameLayout {

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The id is ignored, so loadAd runs without one, unlike the SDK, which throws when it is
     * unset.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(0xFFFFE082);
        banner.setTextColor(0xFF212121);
        float dp = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(banner, new LayoutParams((int) (adSize.width * dp), (int) (adSize.height * dp), Gravity.CENTER));
    }
}
