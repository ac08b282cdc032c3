package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's consent to ads and tells whether ads may be requested.
 */
public class ConsentManager {

    private static ConsentManager instance;
    private final Context context;
    public final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private ConsentManager(Context context) {
        this.context = context;
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * One per application.
     */
    public static ConsentManager getInstance(Context context) {
        // Holds the application context, so no activity is kept alive by the singleton.
        Context application = context.getApplicationContext();
        // A new instance is made only when a different application context arrives, as happens
        // when a fresh application is created.
        if (instance == null || instance.context != application) {
            instance = new ConsentManager(application);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Updates the consent status, then shows the consent form where one is required; the listener
     * gets the error, or null.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // The form is loaded only after the status update succeeds. A failed update goes straight
        // to the listener with its error, and no form is shown.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }
}
