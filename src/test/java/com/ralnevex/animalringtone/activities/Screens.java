package com.ralnevex.animalringtone.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.animalringtone.MyApplications;
import com.ralnevex.animalringtone.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the screens as the app joins them: HomeActivity, its pages, and the player opened from a row.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    /**
     * Every sound lasts 1500 ms and prepares with no delay, so tests can time playback and its
     * end.
     */
    @Before
    public void soundsLastASecondAndAHalf() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs what setup posted, such as the ads loading.
        idle(0);
        return home;
    }

    /** The list of page 0 (Ringtone) or 1 (Favorite). */
    static RecyclerView list(int page) {
        idle(100); // a frame lays out what changed
        MyApplications app = MyApplications.getInstance();
        View view = (page == 0 ? app.ringtoneFragment : app.favoriteFragment).getView();
        return view.findViewById(R.id.recyclerView);
    }

    static View row(int page, int index) {
        // Throws NullPointerException for a row that is not laid out yet.
        return list(page).findViewHolderForAdapterPosition(index).itemView;
    }

    /** The player screen last opened, to take it through its lifecycle. */
    static ActivityController<RingtonePreviewActivity> opened;

    static RingtonePreviewActivity open(HomeActivity home, int page, int index) {
        row(page, index).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // setup takes it through create, start and resume with the row's intent.
        opened = Robolectric.buildActivity(RingtonePreviewActivity.class, intent).setup();
        RingtonePreviewActivity player = opened.get();
        idle(0);
        return player;
    }
}
