package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the User Messaging Platform consent SDK, which is not served here. The consent status is unknown until an update is requested, then not
 * required: no consent form applies here.
 */
public class ConsentInformation {

    private int consentStatus = ConsentStatus.UNKNOWN;

    public int getConsentStatus() {
        return consentStatus;
    }

    /**
     * Ads may be requested once consent is not required or obtained.
     */
    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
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
        // Always NOT_REQUIRED; the SDK decides per user and region.
        consentStatus = ConsentStatus.NOT_REQUIRED;
        successListener.onConsentInfoUpdateSuccess();
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
