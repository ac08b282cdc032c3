/*
 * Robolectric tests of the ad flow across screens. They cover consent gathered from the drawer's
 * GDPR row and banners that appear only once consent allows ads. They also cover the preview's
 * interstitial being shown on back and replaced, and the completion callback of the app-open ad.
 */
package com.ralnevex.animalringtone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.ralnevex.animalringtone.MyApplications;
import com.ralnevex.animalringtone.R;

import ads.InterstitialAdHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends Screens {

    /**
     * Position 5 is the sixth drawer row, "GDPR" in the order HomeActivityTest checks. A null view
     * is enough for performItemClick to reach the item listener.
     */
    static void tapGdpr(HomeActivity home) {
        ((ListView) home.findViewById(R.id.drawerList)).performItemClick(null, 5, 5);
    }

    /**
     * Counts log lines under the MobileAds tag; the tests read this as the number of times ads
     * were initialised.
     */
    static int initializations() {
        return ShadowLog.getLogsForTag("MobileAds").size();
    }

    @Test
    public void gdprRowGathersConsentAndInitialisesAdsOnceThenSaysNotRequired() {
        HomeActivity home = home();
        // A fresh test starts without consent, so ads can't be requested until the row is tapped.
        assertFalse(MyApplications.getInstance().consentManager.canRequestAds());
        tapGdpr(home);
        assertTrue(MyApplications.getInstance().consentManager.canRequestAds());
        assertEquals(1, initializations());

        // The second tap must only toast and leave the count at 1, so ads are initialised once
        // however often consent is asked for.
        tapGdpr(home);
        assertEquals("GDPR not required.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, initializations());
    }

    @Test
    public void aConsentErrorIsShownAsCodeAndMessage() {
        HomeActivity home = home();
        // Finishing the activity first makes consent gathering fail. The toast shows the error
        // code, a colon, then the message, and ads are never initialised.
        home.finish();
        tapGdpr(home);
        assertEquals("3: The activity is finishing.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, initializations());
    }

    @Test
    public void bannersOnlyWithConsent() {
        HomeActivity home = home();
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.ad_view_container)).getChildCount());
        RingtonePreviewActivity player = open(home, 0, 0);
        assertEquals(0, ((LinearLayout) player.findViewById(R.id.adView)).getChildCount());
        assertNull(player.interstitialAd);

        tapGdpr(home);
        // home() builds a new screen, so this checks that a screen created after consent adds its
        // own banner.
        home = home();
        assertEquals("Ad: banner-test", ((TextView) ((LinearLayout) home.findViewById(R.id.ad_view_container)).getChildAt(0)).getText());
        player = open(home, 0, 0);
        assertEquals("Ad: banner-test", ((TextView) ((LinearLayout) player.findViewById(R.id.adView)).getChildAt(0)).getText());
    }

    @Test
    public void interstitialLoadsShowsOnBackAndItsDismissalLoadsTheNext() {
        HomeActivity home = home();
        tapGdpr(home);
        RingtonePreviewActivity player = open(home, 0, 0);
        InterstitialAdHelper first = player.interstitialAd;
        assertTrue(first.isLoaded());

        // Back shows the held interstitial, so first.isLoaded is false at once. The first idle
        // lets the dismissal create a new helper, and the second lets that helper's load finish.
        player.onBackPressed();
        assertFalse(first.isLoaded());
        idle(0);
        assertNotSame(first, player.interstitialAd);
        idle(0);
        assertTrue(player.interstitialAd.isLoaded());
    }

    @Test
    public void appOpenAdShowsWhenLoadedAndCompletesOnceOtherwiseAtOnce() {
        HomeActivity home = home();
        MyApplications app = MyApplications.getInstance();
        int[] completions = {0};
        MyApplications.AdCompleteListener listener = () -> completions[0]++;

        app.showAppOpenAd(home, listener);
        idle(0);
        app.showAppOpenAd(home, listener);
        // Without consent, each call completes at once with no ad, so two calls give two
        // completions.
        assertEquals("none ready, and none loads without consent", 2, completions[0]);

        tapGdpr(home);
        app.showAppOpenAd(home, listener);
        // Right after consent no app-open ad has loaded yet, so this call completes immediately;
        // the idle that follows lets one load.
        assertEquals(3, completions[0]);
        idle(0);
        app.showAppOpenAd(home, listener);
        app.showAppOpenAd(home, listener);
        // The first call shows the ad and holds back its completion. The second arrives while it
        // is showing and is dropped, so the count stays at 3 until the idle below dismisses the
        // ad.
        assertEquals("shown, and a call while showing is dropped", 3, completions[0]);
        idle(0);
        assertEquals(4, completions[0]);

        // Loading explicitly and idling leaves an ad ready, so the next call shows it and its
        // completion waits again.
        app.loadAppOpenAd(home);
        idle(0);
        app.showAppOpenAd(home, listener);
        assertEquals(4, completions[0]);
    }
}
