package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform consent SDK, which is not served here: the consent form, of which only its dismissal is heard here.
 */
public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
