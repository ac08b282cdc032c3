/*
 * Application subclass that starts the app's consent and app-open-ad handling and gives screens
 * shared state. In onCreate it registers itself for activity and process lifecycle callbacks,
 * publishes itself through the static instance, then builds the ConsentManager and the
 * AppOpenAdManager. Screens reach it through getInstance() and share its public fields: the lists,
 * the search and refresh flags, and references to the fragments and home activity.
 * onActivityStarted records the screen that AppOpenAdManager reloads into when no ad is ready. The
 * manager only requests ads when consent allows, and a cached ad counts only for four hours after
 * it loads.
 */
package com.ralnevex.animalringtone;

import ads.ConsentManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralnevex.animalringtone.activities.HomeActivity;

import fragments.FavoriteFragment;
import fragments.RingtoneFragment;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MyApplications extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Last activity started while no app-open ad was on screen. showAdIfAvailable uses it as the
     * load context when no ad is ready. It stays null until the first activity starts.
     */
    private Activity currentActivity;
    /**
     * Raw lists shared between screens. This class never assigns them, so they stay null until
     * other code does.
     */
    public ArrayList ringtoneList, filteredRingtoneList, favoriteList, filteredFavoriteList;

    /**
     * Called when the app-open ad flow ends: after dismissal, after a failed show, or at once when
     * no ad is ready. It is not called when a show request arrives while an ad is already on
     * screen.
     */
    public interface AdCompleteListener {
        void onComplete();
    }

    /**
     * Assigned in onCreate, so getInstance() returns null before the Application is created.
     */
    public static MyApplications instance;
    public AppOpenAdManager appOpenAdManager;
    public ConsentManager consentManager;
    /**
     * HomeActivity sets isSearching to match whether the query is non-empty.
     * HomeActivity.onTabSelected clears needsListRefresh and then refreshes the ringtone list, so
     * one set triggers one refresh.
     */
    public boolean isSearching = false,needsListRefresh=false;
    /**
     * HomeActivity calls refreshList and filterList through these two references, so they must be
     * set before tabs change or search text is typed.
     */
    public RingtoneFragment ringtoneFragment = null;
    public FavoriteFragment favoriteFragment = null;
    /**
     * Set in HomeActivity.onCreate and cleared in its onDestroy, so it is null whenever no home
     * screen exists.
     */
    public HomeActivity homeActivity = null;
    public long lastInterstitialTime = 0;

    /**
     * Runs from onCreate, before any activity starts. onActivityStarted dereferences
     * appOpenAdManager, so creating the manager here keeps that call from hitting null.
     */
    private void initialize() {
        consentManager = ConsentManager.getInstance(getApplicationContext());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager();
    }

    public static MyApplications getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files are loaded before onCreate runs
        // code that may live in them.
        androidx.multidex.MultiDex.install(this);

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    /**
     * Resolves a fixed host name on a fresh single-thread executor and blocks the caller for up to
     * 4000 ms. It returns true only when an address comes back. UnknownHostException yields null,
     * and so does a timeout: a lookup taking 5 s raises TimeoutException, inetAddress stays null,
     * and the result is false.
     */
    public boolean isNetworkAvailable() {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        Callable<InetAddress> task = () -> {
            try {
                return InetAddress.getByName("google.com"); // Check for network availability
            } catch (UnknownHostException e) {
                return null;
            }
        };

        Future<InetAddress> future = executor.submit(task);
        InetAddress inetAddress = null;
        try {
            inetAddress = future.get(4000, TimeUnit.MILLISECONDS);  // Timeout after 4 seconds
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
        }
        // Interrupts a lookup still running after a timeout and stops the executor. Each call
        // makes its own executor, so this shutdown matters on every call.
        executor.shutdownNow();
        if (inetAddress != null && !inetAddress.equals("")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Delegates to the manager, which ignores the call while a load is in flight or a fresh ad is
     * cached.
     */
    public void loadAppOpenAd(Activity activity) {
        appOpenAdManager.loadAd(activity);

    }

    public void showAppOpenAd(Activity activity, AdCompleteListener listener) {
        appOpenAdManager.showAdIfAvailable(activity, listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * Activities started while an ad is on screen are skipped, so currentActivity keeps pointing
     * at the app screen that was active before the ad.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered before initialize, so the first activity's start already reaches
        // onActivityStarted.
        this.registerActivityLifecycleCallbacks(this);

        instance = this;
        initialize();
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    public class AppOpenAdManager {

        /**
         * Cached ad. It is set on load and cleared after it is dismissed or fails to show, so no
         * ad is shown twice.
         */
        private AppOpenAd appOpenAd = null;
        /**
         * Set before the asynchronous load and cleared in both load callbacks. This stops
         * overlapping requests.
         */
        private boolean isLoadingAd = false;
        /**
         * Also read by the outer onActivityStarted, which keeps currentActivity unchanged while
         * this is true.
         */
        private boolean isShowingAd = false;

        /**
         * Wall-clock milliseconds of the last successful load. It is compared against the
         * four-hour window in isAdAvailable.
         */
        private long loadTime = 0;

        /**
         * Starts an asynchronous load using the ad unit id from string resources. It returns early
         * if a load is already pending or a still-valid ad is cached, so repeated calls make at
         * most one request.
         */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, context.getString(R.string.app_open_ad_unit_id),
                    request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            setLoadedAd(ad);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            isLoadingAd = false;

                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }

                        // Stores the ad, ends the loading state and stamps the load time. That
                        // stamp starts the four-hour validity window.
                        public void setLoadedAd(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                    });
        }

        /**
         * Example with numHours 4: the limit is 3600000 × 4 = 14,400,000 ms. A load 3 h 59 min ago
         * gives 14,340,000, so the result is true. A load exactly 4 h ago is not below the limit,
         * so it is false.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private boolean isAdAvailable() {
            // The null check comes first, so the initial loadTime of 0 never matters. An expired
            // ad counts as unavailable, so loadAd will fetch a replacement.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * When an ad is showing, the call is ignored. With no valid ad, it completes the listener
         * at once and starts a reload into currentActivity if consent allows. Otherwise it sets
         * callbacks that clear the ad, complete the listener and reload into the given activity,
         * then shows the ad.
         */
        private void showAdIfAvailable(
                final Activity activity,
                final MyApplications.AdCompleteListener listener) {
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The listener runs before the reload starts, so the caller continues without
                // waiting for an ad.
                listener.onComplete();
                if (consentManager.canRequestAds())
                    loadAd(currentActivity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Clearing the ad and the flag before notifying lets the reload below
                            // pass loadAd's guard.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            listener.onComplete();
                            if (consentManager.canRequestAds())
                                loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            // Same reset as on dismissal, so a failed show still completes the
                            // listener and queues a new ad.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d(
                                    "AppOpenAdManager",
                                    "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            listener.onComplete();
                            if (consentManager.canRequestAds())
                                loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show(activity) so a second call during showing is ignored.
            isShowingAd = true;

            // Everything after this point happens in the callbacks above.
            appOpenAd.show(activity);
        }

    }

}
