package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ads are fetched; it keeps what it is given and answers from that.
 */
public class MobileAds {

    private static RequestConfiguration requestConfiguration;

    /**
     * Initialises and reports the initialisation status to the listener.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("MobileAds", "initialized for " + context.getPackageName());
        // Answers at once; the SDK answers after initialising.
        listener.onInitializationComplete(new InitializationStatus());
    }

    /**
     * Keeps the request configuration.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
