/*
 * Plays bundled audio assets one at a time and lets the user assign the current one as the device
 * ringtone, alarm, notification sound or a picked contact's ringtone. onCreate takes the list and
 * start index from the application object and the intent, and skipTrack moves through that list
 * with wrap-around. Each assignment button stores an action code in pendingRequestCode and passes
 * the storage and write-settings checks. Then performAction copies the asset to a file, and one
 * setAs method registers that file in MediaStore. The two activity-result callbacks resume from
 * pendingRequestCode and currentTrack, and a Handler refreshes the seek bar and elapsed time each
 * second.
 */
package com.ralnevex.animalringtone.activities;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;

import ads.BannerAdHelper;
import ads.InterstitialAdHelper;

import com.ralnevex.animalringtone.MyApplications;
import com.ralnevex.animalringtone.R;

import common.BaseActivity;
import common.StorageUtils;

import model.RingtoneItem;

import permissions.PermissionHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RingtonePreviewActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Position of currentTrack in playlist; skipTrack keeps it within 0 to size-1 by wrapping at
     * either end.
     */
    int currentIndex;
    ImageView playButton, previousButton, nextButton;
    /**
     * The item being played and the one every set-as action copies; onContactPickerResult reads it
     * again after the picker returns.
     */
    private RingtoneItem currentTrack;
    /**
     * Action code saved before any permission or settings screen opens (0 ringtone, 1 alarm, 2
     * contact, 3 notification), so the result handlers can resume the same action.
     */
    int pendingRequestCode = 0;
    TextView elapsedText, titleText, durationText;
    MediaPlayer mediaPlayer;
    SearchView searchView;
    SeekBar seekBar;
    ImageView optionIconOne, optionIconTwo;
    LinearLayout ringtoneButtonLayout, alarmButtonLayout, notificationButtonLayout, contactButtonLayout, containerLayout;
    boolean contactsPermissionPending = false;
    /**
     * Raw list taken by reference from the application object in onCreate; elements are cast to
     * RingtoneItem where they are read.
     */
    private ArrayList playlist = new ArrayList();
    public String [] storagePermissions;
    Handler handler;
    Runnable progressRunnable;
    Integer durationMs = 0;
    /**
     * Directory path from StorageUtils, set in onCreate; both the temporary asset copy and the
     * named copy in copyToCache are written here.
     */
    private String cacheDir;
    private PermissionHelper permissionHelper;
    /**
     * Both launchers are registered as field initialisers, so registration happens before the
     * activity is started, as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> writeSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onWriteSettingsResult(RingtonePreviewActivity.this, result));
    private ActivityResultLauncher<Intent> contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onContactPickerResult(RingtonePreviewActivity.this, result));

    InterstitialAdHelper interstitialAd;

    /**
     * Builds a new helper each time and loads the ad unit from resources, replacing
     * interstitialAd; it is only called when ads may be requested, so otherwise the field stays
     * null.
     */
    private void loadInterstitialAd() {


        interstitialAd = new InterstitialAdHelper(this, this, new InterstitialAdHelper.Listener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad() {

            }

            @Override
            public void onAdDismissed() {
                // Loads a fresh ad after each dismissal so interstitialAd again holds one that
                // showInterstitialIfReady can show.
                loadInterstitialAd();
            }

            @Override
            public void onAdShown() {

            }
        });
        interstitialAd.load(getString(R.string.admob_interstitial_full_screen));


    }

    /**
     * Marks a new MediaStore audio row as an alarm, with title, MIME type, size and the app name
     * as artist. On Q and later it creates the row, streams the file's bytes into it, and points
     * the default alarm and the ALARM_ALERT setting at the row's Uri. Below Q it records the file
     * path in DATA and deletes any earlier row for the same path before inserting. Writing system
     * settings needs the permission that checkPermissionAndRun obtains first.
     */
    private void setAsAlarm(File mInFile, ContentResolver mCr) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, mInFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(mInFile.getAbsolutePath()));
        values.put(MediaStore.MediaColumns.SIZE, mInFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_ALARM, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // From Q the row is created first and the content is written through its Uri instead
            // of naming a file path.
            Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            try (OutputStream os = getContentResolver().openOutputStream(uri)) {

                // The whole source file is read into one array sized from File.length() and
                // written in a single call.
                int fileLen = (int) mInFile.length();
                byte[] bytes = new byte[fileLen];
                try {
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(mInFile));
                    buf.read(bytes, 0, fileLen);
                    buf.close();
                    os.write(bytes);
                    os.close();
                    os.flush();

                } catch (IOException e) {
                    // Exception
                }


                // This and the next two steps are inside the outer try, so any failure before them
                // skips the default, the setting and the toast.
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM, uri);


                Settings.System.putString(mCr, Settings.System.ALARM_ALERT, uri.toString());


                Toast.makeText(this, "Alarm ringtone is set", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {

            }

        } else {

            // Below Q, DATA points MediaStore at the file already on disk, so no bytes are copied.
            values.put(MediaStore.MediaColumns.DATA, mInFile.getAbsolutePath());


            // getContentUriForPath chooses the audio collection that matches where the path lives.
            Uri newUri = MediaStore.Audio.Media.getContentUriForPath(mInFile.getAbsolutePath());

            // Removing any row with the same path first keeps repeated settings of one file from
            // adding duplicate rows.
            getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + "=?", new String[]{mInFile.getAbsolutePath()});

            Uri newUri2 = getContentResolver().insert(newUri, values);


            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri2);

            getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(mInFile.getAbsolutePath()), values);

            Toast.makeText(this, "Alarm ringtone is set", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The cursor must already be on the picked contact's row with _ID and DISPLAY_NAME columns, as
     * onContactPickerResult leaves it. The method creates an audio row marked as a ringtone and
     * writes its Uri into that contact's CUSTOM_RINGTONE, selecting the contact by _ID.
     */
    private void setAsContactRingtone(File source, Cursor cursor) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, source.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(source.getAbsolutePath()));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            try (OutputStream os = getContentResolver().openOutputStream(uri)) {

                int fileLen = (int) source.length();
                byte[] bytes = new byte[fileLen];

                try {
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(source));
                    buf.read(bytes, 0, fileLen);
                    buf.close();
                    os.write(bytes);
                    os.close();
                    os.flush();
                } catch (IOException e) {

                }

            } catch (Exception e) {

            }

            // String.valueOf turns the new row's Uri into the text form that CUSTOM_RINGTONE
            // stores; the update is limited to the one contact whose _ID the cursor holds.
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, String.valueOf(uri));
            getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                    ContactsContract.Contacts._ID + "=" + cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)), null);
            Toast.makeText(this, "Ringtone set to: " + cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)), Toast.LENGTH_LONG).show();
        } else {
            values.put(MediaStore.MediaColumns.DATA, source.getAbsolutePath());
            Uri uri2 = MediaStore.Audio.Media.getContentUriForPath(source.getAbsolutePath());
            Uri updateUri = getContentResolver().insert(uri2, values);
            // Below Q the contact is updated and the toast shown only when insert returned a Uri;
            // otherwise the method ends with no visible effect.
            if (updateUri != null) {
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, updateUri.toString());
                getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                        ContactsContract.Contacts._ID + "=" + cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)), null);
                Toast.makeText(this, "Ringtone set to : " + cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same steps as setAsAlarm but flagged IS_NOTIFICATION and applied to the notification
     * default; no extra system setting is written.
     */
    private void setAsNotification(File mInFile) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, mInFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(mInFile.getAbsolutePath()));
        values.put(MediaStore.MediaColumns.SIZE, mInFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            try (OutputStream os = getContentResolver().openOutputStream(uri)) {

                int fileLen = (int) mInFile.length();
                byte[] bytes = new byte[fileLen];
                try {
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(mInFile));
                    buf.read(bytes, 0, fileLen);
                    buf.close();
                    os.write(bytes);
                    os.close();
                    os.flush();

                } catch (IOException e) {
                    // Exception
                }

            } catch (Exception e) {

            }

            // On Q and later this runs after the copy block, so the default is set and the toast
            // shown whether or not writing the bytes succeeded.
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, uri);
            Toast.makeText(this, "Notification ringtone is set", Toast.LENGTH_SHORT).show();


        } else {

            values.put(MediaStore.MediaColumns.DATA, mInFile.getAbsolutePath());
            Uri newUri = MediaStore.Audio.Media.getContentUriForPath(mInFile.getAbsolutePath());

            getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + "=?", new String[]{mInFile.getAbsolutePath()});

            Uri newUri2 = getContentResolver().insert(newUri, values);

            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri2);

            getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(mInFile.getAbsolutePath()), values);

            Toast.makeText(this, "Notification ringtone is set", Toast.LENGTH_SHORT).show();


        }


    }

    /**
     * Same steps as setAsNotification but flagged IS_RINGTONE and applied to the phone ringtone
     * default.
     */
    private void setAsRingtone(File mInFile) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, mInFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(mInFile.getAbsolutePath()));
        values.put(MediaStore.MediaColumns.SIZE, mInFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            try (OutputStream os = getContentResolver().openOutputStream(uri)) {


                int fileLen = (int) mInFile.length();
                byte[] bytes = new byte[fileLen];
                try {


                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(mInFile));

                    buf.read(bytes, 0, fileLen);


                    buf.close();

                    os.write(bytes);

                    os.close();
                    os.flush();

                } catch (IOException e) {

                }

            } catch (Exception e) {

            }

            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, uri);
            Toast.makeText(this, "Ringtone is set", Toast.LENGTH_SHORT).show();

        } else {

            values.put(MediaStore.MediaColumns.DATA, mInFile.getAbsolutePath());
            Uri newUri = MediaStore.Audio.Media.getContentUriForPath(mInFile.getAbsolutePath());

            getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + "=?", new String[]{mInFile.getAbsolutePath()});


            Uri newUri2 = getContentResolver().insert(newUri, values);

            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri2);

            // requireNonNull throws a NullPointerException if no collection Uri is found for the
            // path.
            getContentResolver().insert(Objects.requireNonNull(MediaStore.Audio.Media
                            .getContentUriForPath(mInFile.getAbsolutePath())),
                    values);


            Toast.makeText(this, "Ringtone is set", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Codes 0, 1 and 3 copy currentTrack to a file and apply it at once. Code 2 needs the contacts
     * permissions first; if they are missing it only requests them instead of opening the picker.
     */
    private void performAction(int code) {

        if (code == 0) {


            File file = copyToCache(currentTrack);
            setAsRingtone(file);


        } else if (code == 1) {

            File file = copyToCache(currentTrack);
            setAsAlarm(file, getContentResolver());


        } else if (code == 2) {

            String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
            if (permissionHelper.hasPermissions(permissions)) {
                pickContact();

            } else {
                permissionHelper.requestPermissions(permissions);

            }


        } else if (code == 3) {
            File file = copyToCache(currentTrack);
            setAsNotification(file);


        }
    }

    /**
     * The code is saved before any check so every resume path runs the same action. On Android 11
     * and below, WRITE_EXTERNAL_STORAGE must be granted; if it is not, the method requests it and
     * returns without running. On every version the action also needs Settings.System.canWrite,
     * including the contact action (code 2).
     */
    private void checkPermissionAndRun(int code) {
        pendingRequestCode = code;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (!permissionHelper.hasPermissions(storagePermissions)) {
                permissionHelper.requestPermissions(storagePermissions);
                return;
            }
            if (Settings.System.canWrite(this)) {
                performAction(code);
            } else {
                requestWriteSettings();
            }
        } else {
            if (Settings.System.canWrite(this)) {
                performAction(code);
            } else {
                requestWriteSettings();
            }
        }
    }

    /**
     * Shows nothing unless the network is up and an ad has finished loading.
     */
    private void showInterstitialIfReady() {
        if (MyApplications.getInstance().isNetworkAvailable()) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {

                interstitialAd.show();
            }
        }
    }

    /**
     * The write-settings screen is judged by canWrite, not by the result code. If the user left it
     * without granting access, nothing runs.
     */
    public static void onWriteSettingsResult(RingtonePreviewActivity context, ActivityResult result) {
        if (result != null && Settings.System.canWrite(context)) {
            context.performAction(context.pendingRequestCode);
        }
    }

    /**
     * Queries the picked contact's Uri for _ID and DISPLAY_NAME, copies the current track, then
     * assigns it. Any exception shows a toast with its message; concatenating with an empty string
     * shows the text "null" when there is no message.
     */
    public static void onContactPickerResult(RingtonePreviewActivity context, ActivityResult result) {
        if (result != null && result.getResultCode() == RESULT_OK) {
            try {
                Cursor cursor = context.getContentResolver().query(
                        result.getData().getData(), new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    File f = context.copyToCache(context.currentTrack);
                    context.setAsContactRingtone(f, cursor);
                    cursor.close();
                }
            } catch (Exception e) {
                Toast.makeText(context, e.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes the extension from the path and maps it, so "/dir/lion.mp3" gives "mp3" and then
     * "audio/mpeg". A path with no recognised extension gives null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Copies an asset in 1024-byte chunks into a file always named "temp_file" in cacheDir, so
     * each call overwrites the last copy. It returns a file Uri, or shows a toast and returns null
     * on an IOException.
     */
    private Uri copyAssetToTemp(String fileName) {
        AssetManager assetManager = this.getAssets();
        InputStream inputStream = null;
        int read = 0;
        try {
            inputStream = assetManager.open(fileName);

            File mediaStorageDir = new File(cacheDir + "/");

            File newFile = new File(mediaStorageDir, "temp_file");

            // Create a file to save the asset
            OutputStream outputStream = new FileOutputStream(newFile);


            byte[] buffer = new byte[1024];

            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            outputStream.close();
            return Uri.fromFile(newFile);


        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage() + "", Toast.LENGTH_SHORT).show();
            return null;
        }


    }

    /**
     * With 5 items, moving forward from index 4 goes to 0 and moving back from 0 goes to 4. An
     * empty list leaves no valid index, so get throws. After choosing the index, it builds a new
     * prepared player for the asset, starts it, and refreshes the title, seek bar, duration and
     * play icon.
     */
    public void skipTrack(boolean next) {
        if (next) {
            if (currentIndex < (playlist.size() - 1)) {
                currentIndex++;
            } else {
                currentIndex = 0;
            }
        } else {
            if (currentIndex > 0) {
                currentIndex--;
            } else {
                currentIndex = playlist.size() - 1;
            }
        }


        currentTrack = (RingtoneItem) playlist.get(currentIndex);
        // The old player is stopped if it is playing, and released in any case, before a new
        // player is created for the next track.
        if (mediaPlayer != null) {

            if (mediaPlayer.isPlaying()) {

                mediaPlayer.stop();
                playButton.setImageResource(R.drawable.audio_play);

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AssetManager assetManager = this.getAssets();
        AssetFileDescriptor descriptor = null;
        try {


            // openFd works only for assets stored uncompressed; the descriptor's offset and length
            // select this asset's bytes inside the package file.
            descriptor = assetManager.openFd(currentTrack.getAssetPath());

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // MediaPlayer does not need the descriptor kept open once setDataSource returns, so it
            // is closed before prepare.
            descriptor.close();

            // prepare() blocks until the player is ready, and start() below needs that prepared
            // state.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With this listener, onCompletion calls skipTrack(true) at the end of each track, so
        // playback runs through the list and loops.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.start();
        // The pattern removes only the last extension: "lion.roar.mp3" becomes "lion.roar".
        titleText.setText(currentTrack.getFileName().replaceFirst("[.][^.]+$", "")
        );
        // Restarts the progress loop so the seek bar maximum matches the new track's duration.
        startProgressUpdates();

        updateDurationText();

        playButton.setImageResource(R.drawable.audio_pause);


    }


    /**
     * Opens the system contact picker; the chosen contact arrives in onContactPickerResult through
     * contactPickerLauncher.
     */
    public void pickContact() {
        Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

        contactPickerLauncher.launch(pickContact);
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped here so the sound ends as the screen closes; the player itself is
        // released in onDestroy.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        finish();

        long timeDifference = System
                .currentTimeMillis()
                - MyApplications.getInstance().lastInterstitialTime;

        // The interstitial is shown only if more than 30000 ms (30 s) have passed since
        // lastInterstitialTime. This still runs after finish(), because finish() does not end the
        // method.
        if (timeDifference > 30000) {
            showInterstitialIfReady();
        }

    }


    @Override
    public void onCompletion(MediaPlayer player) {
        skipTrack(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getColor(int) on Resources reads the colour without a theme.
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));

        setContentView(R.layout.activity_options);
        // bindViews must run after setContentView and before any view field below is used.
        bindViews();

        // Created before the click listeners are set, since every assignment button goes through
        // it.
        permissionHelper = new PermissionHelper(this);

        cacheDir = StorageUtils.getStorageDir(this);

        searchView.setVisibility(View.GONE);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The intent must carry extras. "position" indexes whichever list is chosen below:
        // favourites or all ringtones, each in its filtered form while the application object
        // reports a search in progress.
        currentIndex = getIntent().getExtras().getInt("position");
        if (getIntent().getExtras().getBoolean("isFromFavorite")) {

            if (MyApplications.getInstance().isSearching) {
                playlist = MyApplications.getInstance().filteredFavoriteList;
            } else {
                playlist = MyApplications.getInstance().favoriteList;


            }

        } else {

            if (MyApplications.getInstance().isSearching) {
                playlist = MyApplications.getInstance().filteredRingtoneList;
            } else {
                playlist = MyApplications.getInstance().ringtoneList;


            }

        }
        // A Handler built with no argument uses the current thread's looper, the main thread here,
        // so the progress runnable can update views.
        handler = new Handler();

        currentTrack = (RingtoneItem) playlist.get(currentIndex);
        titleText.setText(currentTrack.getFileName().replaceFirst("[.][^.]+$", ""));
        // A new activity instance starts with this field null, so onCreate always builds and
        // starts the first player here.
        if (mediaPlayer == null) {

            AssetManager assetManager = this.getAssets();
            AssetFileDescriptor descriptor = null;
            try {


                descriptor = assetManager.openFd(currentTrack.getAssetPath());
                mediaPlayer = new MediaPlayer();


                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();

                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();


            startProgressUpdates();

            updateDurationText();

            playButton.setImageResource(R.drawable.audio_pause);


        }


        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // The same button toggles between pause and resume, and its icon shows the action
                // the next tap will take.
                if (mediaPlayer.isPlaying()) {
                    playButton.setImageResource(R.drawable.audio_play);
                    mediaPlayer.pause();


                } else {


                    mediaPlayer.start();

                    playButton.setImageResource(R.drawable.audio_pause);


                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipTrack(true);
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                skipTrack(false);
            }
        });
        // The bar counts whole seconds, so a user drag to 7 seeks to 7000 ms; the fromUser check
        // ignores the updates made by the progress runnable.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The numbers passed to checkPermissionAndRun are the action codes performAction switches
        // on.
        ringtoneButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                checkPermissionAndRun(0);

            }
        });

        alarmButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermissionAndRun(1);
            }
        });

        notificationButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermissionAndRun(3);
            }
        });
        contactButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                contactsPermissionPending = true;
                checkPermissionAndRun(2);

            }
        });

        // Banner and interstitial are set up only with a network connection and ad consent;
        // otherwise interstitialAd stays null, which showInterstitialIfReady checks.
        if (MyApplications.getInstance().isNetworkAvailable()) {


            if (MyApplications.getInstance().consentManager.canRequestAds()) {

                LinearLayout adContainerview = findViewById(R.id.adView);

                new BannerAdHelper(
                        this, adContainerview);


                loadInterstitialAd();

            }


        }
    }

    /**
     * Returning true without inflating a menu leaves the toolbar with only the up button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public void onDestroy() {
        // Clearing every pending callback stops the self-reposting progress runnable, which only
        // checks for null, before the player is released.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        try {
            // HomeActivity's static player is stopped too; any exception, including one from an
            // unset player, is caught and logged.
            if (HomeActivity.mediaPlayer.isPlaying()) {
                HomeActivity.mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up button stops HomeActivity's player, then follows the same path as Back, including
        // the timed interstitial.
        if (id == android.R.id.home) {
            try {
                if (HomeActivity.mediaPlayer.isPlaying()) {
                    HomeActivity.mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionHelper, which issued the requests from checkPermissionAndRun and
        // performAction.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public void bindViews() {
        durationText = findViewById(R.id.tvDuration);
        playButton = findViewById(R.id.btnPlay);
        containerLayout = findViewById(R.id.layoutContainer);

        ringtoneButtonLayout = findViewById(R.id.layoutRingtone);
        alarmButtonLayout = findViewById(R.id.layoutAlarm);
        notificationButtonLayout = findViewById(R.id.layoutNotification);
        contactButtonLayout = findViewById(R.id.layoutContact);
        searchView = findViewById(R.id.search_view);
        previousButton = findViewById(R.id.btnPrevious);
        optionIconOne = findViewById(R.id.imgOptionOne);
        optionIconTwo = findViewById(R.id.imgOptionTwo);
        nextButton = findViewById(R.id.btnNext);
        elapsedText = findViewById(R.id.tvElapsedTime);
        seekBar = findViewById(R.id.seekBar);
        titleText = findViewById(R.id.tvTitle);

    }

    /**
     * If access is already granted, the pending action runs at once. Otherwise the app's own
     * write-settings page opens through a "package:" Uri, and the outcome returns to
     * onWriteSettingsResult.
     */
    public void requestWriteSettings() {
        if (Settings.System.canWrite(this)) {

            performAction(pendingRequestCode);
            return;
        }

        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));


        writeSettingsLauncher.launch(intent);
    }


    /**
     * Splits the duration into minutes and leftover seconds: 75400 ms gives 1 minute and 75 - 60 =
     * 15 seconds, shown as "01:15" with a trailing space.
     */
    public void updateDurationText() {
        durationMs = mediaPlayer.getDuration();

        String hms = String.format("%02d:%02d ", TimeUnit.MILLISECONDS.toMinutes(durationMs),
                TimeUnit.MILLISECONDS.toSeconds(durationMs) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));

        durationText.setText(hms);
    }

    /**
     * Copies in two steps: the asset goes to temp_file, then temp_file is read through the content
     * resolver into cacheDir under the track's file name. The returned file therefore keeps the
     * real name and extension that getMimeType and the TITLE column rely on. Failures in the
     * second copy are ignored, and the File is returned either way.
     */
    File copyToCache(RingtoneItem currentTrack) {
        File outputFile = new File(cacheDir + "/" + currentTrack.getFileName());
        Uri audioUri = copyAssetToTemp(currentTrack.getAssetPath());
        ContentResolver resolver = this.getContentResolver();
        try {
            AssetFileDescriptor afd = resolver.openAssetFileDescriptor(audioUri, "r");
            byte[] buffer = new byte[1024];

            FileInputStream fis = afd.createInputStream();

            FileOutputStream fos = new FileOutputStream(outputFile);

            int read = fis.read(buffer);
            while (read != -1) {
                fos.write(buffer, 0, read);
                read = fis.read(buffer);
            }
            fos.close();
            fis.close();
            afd.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        this.sendBroadcast(intent);
        return outputFile;
    }

    /**
     * The seek bar works in whole seconds, so its maximum is duration / 1000; 7800 ms gives 7. The
     * runnable posts itself again every second, even while mediaPlayer is null, until onDestroy.
     * progressRunnable holds only the one most recently created, which replaces the one pending.
     */
    protected void startProgressUpdates() {
        // Removing the previous runnable first keeps a single update loop running when the track
        // changes.
        handler.removeCallbacks(progressRunnable);
        seekBar.setMax(mediaPlayer.getDuration() / 1000); // Sync seek bar with song duration
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {


                    // Both the text and the bar come from the position: 65300 ms shows "01:05" and
                    // sets progress 65.
                    int elapsedMs = mediaPlayer.getCurrentPosition();

                    int position = mediaPlayer.getCurrentPosition() / 1000;

                    seekBar.setProgress(position);
                    //Update text

                    String timestamp = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(elapsedMs),
                            TimeUnit.MILLISECONDS.toSeconds(elapsedMs) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMs)));

                    elapsedText.setText(timestamp);

                }

                // Reposting from inside run() keeps the one-second loop going.
                handler.postDelayed(progressRunnable, 1000); // Repeat every second
            }
        };
        handler.postDelayed(progressRunnable, 1000);
    }


}
