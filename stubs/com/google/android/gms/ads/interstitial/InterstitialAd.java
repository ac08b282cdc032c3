package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import u2.g_2;
import u2.l_2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: a full-screen ad that loads on the next turn of the main loop, and when shown is
 * closed on the next turn again.
 */
public class InterstitialAd {

    private l_2 callback;

    public static void load(Context context, String adUnitId, g_2 request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(l_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.e();
        new Handler(Looper.getMainLooper()).post(callback::b);
    }
}
