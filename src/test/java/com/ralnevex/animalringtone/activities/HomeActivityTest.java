/*
 * Robolectric tests of the home screen. They cover the two tabs and their lists, the six drawer
 * rows and the intents the first five send, and tab and page staying in step while closing the
 * search. They also cover back handling between the pages. The Ringtone page starts with five rows
 * and the Favorite page with none.
 */
package com.ralnevex.animalringtone.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ralnevex.animalringtone.R;

import org.junit.Test;

import models.DrawerItem;

public class HomeActivityTest extends Screens {

    @Test
    public void startShowsTheTabsBothListsAndTheDrawerRows() {
        HomeActivity home = home();
        assertEquals("Ringtone", home.tabLayout.getTabAt(0).getText());
        assertEquals("Favorite", home.tabLayout.getTabAt(1).getText());
        // list(0) and list(1) are the two pages' RecyclerViews: five sounds and no favourites at
        // start.
        assertEquals(5, list(0).getAdapter().getItemCount());
        assertEquals(0, list(1).getAdapter().getItemCount());
        ListView drawer = home.findViewById(R.id.drawerList);
        // The drawer order that the position-based taps in these tests and in AdsTest rely on.
        String[] rows = {"Rate us", "Share app", "More apps", "Contact us", "Privacy policy", "GDPR"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((DrawerItem) drawer.getAdapter().getItem(i)).name);
        }
    }

    @Test
    public void drawerRowsSendTheirIntentsAndCloseTheDrawer() {
        HomeActivity home = home();
        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        ListView drawer = home.findViewById(R.id.drawerList);
        Intent[] sent = new Intent[5];
        for (int i = 0; i < 5; i++) {
            // Opened without animation, so the toggle's arrow is fully turned and its progress is
            // exactly 1.
            drawerLayout.openDrawer(home.drawerContainer, false);
            assertEquals(1f, home.drawerToggle.getDrawerArrowDrawable().getProgress(), 0f);
            drawer.performItemClick(null, i, i);
            // Closing is animated. Each step advances the clock 16 ms and lets DrawerLayout move
            // the drawer; 30 steps cover about half a second.
            for (int frame = 0; frame < 30; frame++) { // the frames that slide the drawer out
                idle(16);
                drawerLayout.computeScroll();
            }
            assertFalse(drawerLayout.isDrawerOpen(home.drawerContainer));
            // Each of the five rows must start one activity, which is taken in order and checked
            // below.
            sent[i] = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("market://details?id=com.ralnevex.animalringtone", sent[0].getDataString());
        assertEquals(Intent.ACTION_SEND, sent[1].getAction());
        assertEquals("text/plain", sent[1].getType());
        assertEquals("https://play.google.com/store/apps/developer?id=Ralnevex", sent[2].getDataString());
        // Contact sends the mail intent inside another intent's EXTRA_INTENT, so the address is
        // read from the inner intent.
        Intent mail = sent[3].getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("https://example.com/privacy", sent[4].getDataString());
    }

    @Test
    public void tabsAndPagesKeepInStepAndCloseTheSearch() {
        HomeActivity home = home();
        // The search is opened before each switch, to check that both a tab selection and a page
        // change close it again.
        home.searchView.setIconified(false);
        home.tabLayout.getTabAt(1).select();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(home.searchView.isIconified());

        home.searchView.setIconified(false);
        // Setting the page directly, without a smooth scroll, must still move the selected tab.
        home.viewPager.setCurrentItem(0, false);
        assertEquals(0, home.tabLayout.getSelectedTabPosition());
        assertTrue(home.searchView.isIconified());
    }

    @Test
    public void backFromFavoriteReturnsToRingtoneThenCloses() {
        HomeActivity home = home();
        home.viewPager.setCurrentItem(1, false);
        // Back on Favorite returns to Ringtone without finishing; only back on Ringtone finishes
        // the activity.
        home.onBackPressed();
        assertEquals(0, home.viewPager.getCurrentItem());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
