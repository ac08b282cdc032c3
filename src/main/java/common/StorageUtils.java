package common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /**
     * Below Android 10 MediaStore reads the copied file from its path, so it goes to the shared
     * Ringtones folder; from Android 10 the bytes are handed to MediaStore through a Uri, so the
     * app's own external folder serves.
     */
    public static String getStorageDir(Context context) {
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        // mkdirs returns false both when the folder already exists and on failure, so its result
        // is not checked and the path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
