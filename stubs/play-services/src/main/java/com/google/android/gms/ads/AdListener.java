package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: the callbacks an interstitial reports through.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
