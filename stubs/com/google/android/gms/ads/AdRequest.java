package com.google.android.gms.ads;

/**
 * Stands in for the Mobile Ads SDK's ad request; nothing is requested, so test device ids go unused.
 */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
