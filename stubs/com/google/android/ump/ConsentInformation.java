package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the User Messaging Platform consent SDK, which is not served here. The consent status b() is 0 (unknown) until an update is requested, then 1 (not
 * required): no consent form applies here.
 */
public class ConsentInformation {

    private int consentStatus = 0;

    public int b() {
        return consentStatus;
    }

    /**
     * Ads may be requested once consent is not required (1) or obtained (3).
     */
    public boolean canRequestAds() {
        return consentStatus == 1 || consentStatus == 3;
    }

    /**
     * An update needs a live activity; over a finishing one it fails with an invalid operation.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        if (activity.isFinishing()) {
            failureListener.onConsentInfoUpdateFailure(new FormError(3, "The activity is finishing."));
            return;
        }
        consentStatus = 1;
        successListener.onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
