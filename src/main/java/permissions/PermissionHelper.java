/*
 * Checks and requests runtime permissions for one activity. hasPermissions is true only when every
 * listed permission is granted, which includes an empty array. requestPermissions asks for all of
 * them at once under one fixed request code.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    /**
     * The same code goes with every request, so the result can't tell which call it answers.
     */
    private static final int REQUEST_CODE = 100;
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The system shows its dialog and reports back to the activity's own result callback, not to
     * this method.
     */
    public void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Nothing is resumed here: once granted, the user taps the action again.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
