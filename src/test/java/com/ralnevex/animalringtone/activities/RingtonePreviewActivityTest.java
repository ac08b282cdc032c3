/*
 * Robolectric tests for the player screen, each opened by clicking a row in the home list through
 * the inherited helpers, which also make every sound last 1500 ms. The tests drive the screen
 * through its views and fields and advance the main looper with idle so that playback and progress
 * updates run. They then read back the player state, the shown texts and icons, what the shadowed
 * content resolver recorded, the system settings and the latest toast. Activity results and
 * permission grants are fed in by hand to follow the settings-screen and contact-picker paths.
 */
package com.ralnevex.animalringtone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.ralnevex.animalringtone.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

public class RingtonePreviewActivityTest extends Screens {

    /**
     * Uri of the first media row saved in a test; the tests expect the first sound inserted to
     * land at id 1.
     */
    static final Uri FIRST_SOUND = Uri.parse("content://media/external/audio/media/1");

    /**
     * Reads back which drawable resource the image view was created from, so the play and pause
     * icons can be compared with R.drawable ids.
     */
    static int shownIcon(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Sets this package's write-settings app op for its own uid, so a test can deny or allow the
     * grant before the player checks it.
     */
    static void setWriteSettingsGrant(int mode) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    @Test
    public void opensPlayingTheRowAndFollowsPlayback() {
        RingtonePreviewActivity player = open(home(), 0, 2);
        MediaPlayer first = player.mediaPlayer;
        assertEquals("dog", player.titleText.getText().toString());
        // Every sound lasts 1500 ms, which the screen shows as 00:01 followed by a space.
        assertEquals("00:01 ", player.durationText.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        idle(1000);
        assertEquals("00:01", player.elapsedText.getText().toString());
        // Seek bar progress counts seconds, so 1000 ms of playback gives 1.
        assertEquals(1, player.seekBar.getProgress());
        idle(500); // the sound ends and the next one plays
        assertEquals("duck", player.titleText.getText().toString());
        // Index 2 is dog; once 1500 ms have passed, the next row, duck, starts, and the finished
        // player is released and left in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void playPauseTogglesAndSkipWrapsAround() {
        // Opening row 0 lets previous wrap around to the last row, horse, and next wrap back to
        // cat.
        RingtonePreviewActivity player = open(home(), 0, 0);
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.audio_play, shownIcon(player.playButton));
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.audio_pause, shownIcon(player.playButton));

        player.previousButton.performClick();
        assertEquals("horse", player.titleText.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        player.nextButton.performClick();
        assertEquals("cat", player.titleText.getText().toString());

        // Skipping while paused must still release the old player and drop its pending progress
        // updates, so the old references are kept to check afterwards.
        MediaPlayer paused = player.mediaPlayer;
        Runnable progress = player.progressRunnable;
        player.playButton.performClick();
        player.nextButton.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertFalse(player.handler.hasCallbacks(progress));
    }

    @Test
    public void rotatingReleasesThePlayerAndItsProgressUpdates() {
        RingtonePreviewActivity player = open(home(), 0, 2);
        MediaPlayer first = player.mediaPlayer;
        // Recreating the activity, as a rotation does, must release the player and remove the
        // progress callbacks of the old instance.
        opened.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertFalse(player.handler.hasCallbacks(player.progressRunnable));
    }

    @Test
    public void draggingTheSeekBarMovesPlayback() {
        RingtonePreviewActivity player = open(home(), 0, 1);
        // A user drag to progress 1 should seek playback to 1000 ms; idle runs the pending work on
        // the main looper before the position is read.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 1, true);
        idle(0);
        assertEquals(1000, player.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void setsRingtoneAlarmAndNotificationWithTheirBytes() {
        RingtonePreviewActivity player = open(home(), 0, 2);
        ContentResolver resolver = player.getContentResolver();
        int[] buttons = {R.id.layoutRingtone, R.id.layoutAlarm, R.id.layoutNotification};
        String[] settings = {Settings.System.RINGTONE, Settings.System.ALARM_ALERT, Settings.System.NOTIFICATION_SOUND};
        String[] toasts = {"Ringtone is set", "Alarm ringtone is set", "Notification ringtone is set"};
        // Each button saves the sound as a new media row. The test expects ids 1, 2 and 3 in turn,
        // the setting pointing at that row, the same 4796 bytes written each time and the matching
        // toast.
        for (int i = 0; i < 3; i++) {
            Uri sound = Uri.parse("content://media/external/audio/media/" + (i + 1));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            shadowOf(resolver).registerOutputStream(sound, bytes);
            player.findViewById(buttons[i]).performClick();
            assertEquals(sound.toString(), Settings.System.getString(resolver, settings[i]));
            assertEquals(4796, bytes.size());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // The first media row is saved under the sound's file name, with the app's name as artist.
        ShadowContentResolver.InsertStatement insert = shadowOf(resolver).getInsertStatements().get(0);
        assertEquals("dog.ogg", insert.getContentValues().getAsString("title"));
        assertEquals("Animal Ringtones", insert.getContentValues().getAsString("artist"));
    }

    @Test
    public void withoutTheGrantOpensTheSettingsScreenAndRunsOnReturn() {
        // With the grant denied, tapping Alarm opens the write-settings screen for a result
        // instead of setting anything.
        setWriteSettingsGrant(AppOpsManager.MODE_ERRORED);
        RingtonePreviewActivity player = open(home(), 0, 2);
        player.findViewById(R.id.layoutAlarm).performClick();
        Intent settingsScreen = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settingsScreen.getAction());

        shadowOf(player).receiveResult(settingsScreen, Activity.RESULT_CANCELED, null);
        // Coming back while the grant is still denied leaves the alarm unset.
        assertNull(Settings.System.getString(player.getContentResolver(), Settings.System.ALARM_ALERT));

        player.findViewById(R.id.layoutAlarm).performClick();
        settingsScreen = shadowOf(player).getNextStartedActivityForResult().intent;
        // The result code is cancelled both times, so the grant decides the outcome. Once the
        // grant is allowed, the alarm is set to the first saved row.
        setWriteSettingsGrant(AppOpsManager.MODE_ALLOWED);
        shadowOf(player).receiveResult(settingsScreen, Activity.RESULT_CANCELED, null);
        assertEquals(FIRST_SOUND.toString(), Settings.System.getString(player.getContentResolver(), Settings.System.ALARM_ALERT));
    }

    @Test
    public void setsAPickedContactsRingtoneAndIgnoresACancelledPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        RingtonePreviewActivity player = open(home(), 0, 3);
        ShadowContentResolver resolver = shadowOf(player.getContentResolver());
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        // The fake contact cursor answers 7 for the _ID column and Ann for any other column, and
        // it stands in for the picked contact's row.
        resolver.setCursor(contact, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndexOrThrow(String column) { return column.equals(ContactsContract.Contacts._ID) ? 0 : 1; }
            @Override public String getString(int column) { return column == 0 ? "7" : "Ann"; }
            @Override public void close() { }
        });

        player.findViewById(R.id.layoutContact).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // A cancelled pick writes nothing to contacts.
        shadowOf(player).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertTrue(resolver.getUpdateStatements().isEmpty());

        player.findViewById(R.id.layoutContact).performClick();
        picker = shadowOf(player).getNextStartedActivityForResult();
        // A picked contact gets the saved sound as its custom ringtone, updated by _id, and the
        // toast names the contact.
        shadowOf(player).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
        ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
        assertEquals(FIRST_SOUND.toString(), update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertEquals("_id=7", update.getWhere());
        assertEquals("Ringtone set to: Ann", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactWithoutPermissionAsksForItAndOpensNoPicker() {
        RingtonePreviewActivity player = open(home(), 0, 3);
        player.findViewById(R.id.layoutContact).performClick();
        // Without contacts permission, the tap asks for READ_CONTACTS first.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(player).getLastRequestedPermission().requestedPermissions[0]);
        // Drains every started activity to check that none of them is the contact picker.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(player).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, started.intent.getAction());
        }
    }

    @Test
    public void backAndTheUpArrowStopPlaybackAndClose() {
        RingtonePreviewActivity player = open(home(), 0, 1);
        // Back stops playback and finishes the screen; the up arrow, sent as the home menu item,
        // must do the same.
        player.onBackPressed();
        assertFalse(player.mediaPlayer.isPlaying());
        assertTrue(player.isFinishing());

        player = open(home(), 0, 1);
        shadowOf(player).clickMenuItem(android.R.id.home);
        assertFalse(player.mediaPlayer.isPlaying());
        assertTrue(player.isFinishing());
    }
}
