/*
 * Robolectric tests of the two ringtone pages. They cover names and order, and what a row tap
 * sends to the preview. They also cover hearts kept across restarts, the shared player's start and
 * stop, and the search over both pages.
 */
package com.ralnevex.animalringtone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.animalringtone.MyApplications;
import com.ralnevex.animalringtone.R;

import model.RingtoneItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RingtoneListsTest extends Screens {

    /**
     * Reads each row's name as bound on screen, so it reflects what the adapter shows rather than
     * the application's lists.
     */
    static List<String> names(int page) {
        RecyclerView list = list(page);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(page, i).findViewById(R.id.tvRingtoneName)).getText().toString());
        }
        return names;
    }

    /**
     * The heart's drawable id, read through RingtonePreviewActivityTest.shownIcon.
     */
    static int heart(int page, int index) {
        return RingtonePreviewActivityTest.shownIcon(row(page, index).findViewById(R.id.xvFavorite));
    }

    @Test
    public void ringtonePageListsEveryShippedSoundInTheOrderItPlaysFrom() {
        home();
        // Names show without extensions in sorted file order, and the published list holds the
        // files in that same order, so index 3 is "duck.ogg".
        assertEquals(List.of("cat", "cow", "dog", "duck", "horse"), names(0));
        assertEquals("duck.ogg", ((RingtoneItem) MyApplications.getInstance().ringtoneList.get(3)).getFileName());
    }

    @Test
    public void tappingARowOpensThePlayerWithItsPlaceAndPage() {
        HomeActivity home = home();
        row(0, 3).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("position", -1));
        assertFalse(intent.getBooleanExtra("isFromFavorite", true));

        // Hearting row 4 (horse) and then selecting the Favorite tab makes horse that page's only
        // row, so opening its row 0 gives horse with isFromFavorite true.
        row(0, 4).findViewById(R.id.xvFavorite).performClick();
        home.tabLayout.getTabAt(1).select();
        row(1, 0).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("position", -1));
        assertTrue(intent.getBooleanExtra("isFromFavorite", false));
        assertEquals("horse", open(home, 1, 0).titleText.getText().toString());
    }

    @Test
    public void heartsKeepFavouritesAcrossRestartsAndUnfavouritingLeavesThePage() {
        HomeActivity home = home();
        // Nothing is favourited at start, so the Favorite page shows its placeholder.
        assertEquals(View.VISIBLE, placeHolder(1));
        assertEquals(R.drawable.heart_unfilled, heart(0, 2));
        row(0, 2).findViewById(R.id.xvFavorite).performClick();
        assertEquals(R.drawable.heart_fill, heart(0, 2));

        // A new HomeActivity reads favourites back from SharedPreferences, so both the heart and
        // the Favorite row survive the restart.
        home = home();
        assertEquals(R.drawable.heart_fill, heart(0, 2));
        assertEquals(List.of("dog"), names(1));
        assertEquals(View.GONE, placeHolder(1));

        // Unhearting on the Favorite page removes the row at once and sets needsListRefresh.
        // Selecting the Ringtone tab after that redraws its heart as empty.
        row(1, 0).findViewById(R.id.xvFavorite).performClick();
        assertEquals(List.of(), names(1));
        assertEquals(View.VISIBLE, placeHolder(1));
        assertTrue(MyApplications.getInstance().needsListRefresh);
        home.tabLayout.getTabAt(1).select();
        home.tabLayout.getTabAt(0).select();
        assertEquals(R.drawable.heart_unfilled, heart(0, 2));
    }

    static int placeHolder(int page) {
        return ((View) list(page).getParent()).findViewById(R.id.tvPlaceHolder).getVisibility();
    }

    @Test
    public void playControlPlaysStopsAndSwitchesRows() {
        home();
        // A second tap on the same row stops it. A tap on row 0 then row 1 switches to row 1
        // instead of stopping, since playing then names a different file.
        row(0, 0).findViewById(R.id.ivPlay).performClick();
        assertTrue(HomeActivity.mediaPlayer.isPlaying());
        row(0, 0).findViewById(R.id.ivPlay).performClick();
        assertFalse(HomeActivity.mediaPlayer.isPlaying());

        row(0, 0).findViewById(R.id.ivPlay).performClick();
        row(0, 1).findViewById(R.id.ivPlay).performClick();
        assertTrue(HomeActivity.mediaPlayer.isPlaying());
        row(0, 1).findViewById(R.id.ivPlay).performClick();
        assertFalse(HomeActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void searchFiltersBothPagesAndOpensTheRowTapped() {
        HomeActivity home = home();
        // Favouriting cow and duck, then switching tabs away and back, fills the Favorite page
        // before the search starts.
        row(0, 1).findViewById(R.id.xvFavorite).performClick();
        row(0, 3).findViewById(R.id.xvFavorite).performClick();
        home.tabLayout.getTabAt(1).select();
        home.tabLayout.getTabAt(0).select();

        home.searchView.setIconified(false);
        // "O" matches regardless of case: cow, dog and horse on Ringtone, and only cow of the two
        // favourites.
        home.searchView.setQuery("O", false);
        assertEquals(List.of("cow", "dog", "horse"), names(0));
        assertEquals(List.of("cow"), names(1));
        // Row 1 of the filtered list is dog, so the preview opened from it shows dog and not cow,
        // which is row 1 of the full list.
        assertEquals("dog", open(home, 0, 1).titleText.getText().toString());

        home.searchView.setQuery("zebra", false);
        assertEquals(List.of(), names(0));
        assertEquals(List.of(), names(1));
        // Clearing the text brings back all five rows and ends searching.
        home.searchView.setQuery("", false);
        assertEquals(5, names(0).size());
        assertFalse(MyApplications.getInstance().isSearching);
    }
}
