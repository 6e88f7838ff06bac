package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads listener; with the stand-in, only onAdFailedToLoad is ever called. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
