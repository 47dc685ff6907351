package com.google.android.gms.ads;

/**
 * Stands in for the Mobile Ads SDK's ad size: the 320x50 dp banner.
 */
public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
