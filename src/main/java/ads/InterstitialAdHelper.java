/*
 * Loads and shows one interstitial for an activity. load stores the ad when it arrives, or clears
 * it on failure, and tells the listener either way. isLoaded reports whether an ad is held, and
 * show hands the held ad to the activity and relays its shown and dismissed events. Callers check
 * isLoaded before show, and call load again after a show to have another ad ready.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial and shows it, telling the listener of each step.
 */
public class InterstitialAdHelper {

    public interface Listener {
        void onAdLoaded();

        void onAdFailedToLoad();

        void onAdDismissed();

        void onAdShown();
    }

    private final Context context;
    private final Activity activity;
    private final Listener listener;
    /**
     * The held ad. It is null before the first load completes, after a failed load, and from the
     * moment show is called.
     */
    private InterstitialAd interstitialAd;

    public InterstitialAdHelper(Context context, Activity activity, Listener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    public void load(String adUnitId) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failure also drops any ad kept from an earlier load, so isLoaded then reports
                // false.
                interstitialAd = null;
                listener.onAdFailedToLoad();
            }
        });
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    /**
     * An ad is shown once: it is dropped as it shows.
     */
    public void show() {
        InterstitialAd ad = interstitialAd;
        // Cleared before showing, so isLoaded is false while the ad is on screen and afterwards,
        // and the same ad is never shown twice.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdDismissed();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdShown();
            }
        });
        // The callback is set before show, so the shown event reaches the listener.
        ad.show(activity);
    }
}
