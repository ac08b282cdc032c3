package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import u2.q_2;

import z2.b_2;
import z2.c_2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ads are fetched; it keeps what it is given and answers from that.
 */
public class MobileAds {

    private static q_2 requestConfiguration;

    /**
     * Initialises and reports the initialisation status to the listener.
     */
    public static void a(Context context, c_2 listener) {
        Log.d("MobileAds", "initialized for " + context.getPackageName());
        listener.a(new b_2());
    }

    /**
     * Keeps the request configuration.
     */
    public static void b(q_2 configuration) {
        requestConfiguration = configuration;
    }
}
