package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the User Messaging Platform consent SDK, which is not served here.
 */
public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        // Fresh per call, unlike the SDK.
        return new ConsentInformation();
    }

    /**
     * No consent form is required here, so the form is dismissed at once without error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
