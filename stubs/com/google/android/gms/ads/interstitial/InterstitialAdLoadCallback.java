package com.google.android.gms.ads.interstitial;

import u2.m_2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: hears how an interstitial load ended.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(m_2 error) {
    }
}
