/*
 * Finds which of a fixed set of permissions (network state and camera) the activity still lacks,
 * requests them in one batch with request code 100, and reduces the result to a single state. The
 * constructor fills the label map and then scans it, so the missing list is fixed at construction.
 * checkPermission asks for that list. The activity must pass its own result callback to
 * onRequestPermissionsResult here.
 */
package netgear.support.com.support_sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sp_PermissionUtil {
    private Activity activity;

    /**
     * Holds permissions not granted at construction, in HashMap iteration order, which is
     * unspecified.
     */
    @NonNull
    public List<String> permissionsList = new ArrayList<>();

    @NonNull
    private List<String> deniedLabels = new ArrayList<>();

    @NonNull
    private Map<String, String> permissionLabels = new HashMap<>();

    public Sp_PermissionUtil(Activity activity) {
        this.activity = activity;
        // The labels must be in place before the scan, or both lists stay empty.
        initPermissionLabels();
        collectMissingPermissions();
    }

    // Adds the permission to the list if it is not granted yet and
    // returns whether a rationale should be shown for it.
    private boolean checkAndAddPermission(@NonNull List<String> permissionsList, @NonNull String permission) {
        if (!isPermissionGranted(activity, permission)) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if(isRuntimePermissionSupported()) {
                return activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        // A permission that is already granted also returns true, so it never reaches
        // deniedLabels.
        return true;
    }

    private void initPermissionLabels() {
        permissionLabels.put(Manifest.permission.ACCESS_NETWORK_STATE, "Network");
        permissionLabels.put(Manifest.permission.CAMERA, "Camera");
    }

    private void collectMissingPermissions() {

        for(Map.Entry<String, String> entry : permissionLabels.entrySet()) {

            String permission = entry.getKey();
            if (!checkAndAddPermission(permissionsList, permission)) {
                String lable = entry.getValue();
                deniedLabels.add(lable);
            }
        }
    }

    public void checkPermission() {

        if (!isRuntimePermissionSupported()) return;

        // With nothing missing no request is made, so no result callback follows.
        if (!permissionsList.isEmpty()) {
            if (!deniedLabels.isEmpty()) {
                if(isRuntimePermissionSupported()) {
                    activity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            100);
                }
            } else {
                if(isRuntimePermissionSupported()) {
                    activity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            100);
                }
            }
        }

    }

    /**
     * Returns 1 when every result is granted, -1 at the first denial and 0 for any other request
     * code. For example, results {GRANTED, DENIED} give -1, and an empty permissions array gives
     * 1.
     */
    public int onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        int PermissionState = 1;
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                // grantResults must be at least as long as permissions.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    PermissionState = -1;
                    break;
                } else {
                    PermissionState = 1;
                }
            }
            return PermissionState;
        }
        return 0;
    }

    private boolean isRuntimePermissionSupported() {
        // Always true, so every runtime-permission guard in this class passes.
        return true;
    }

    private static boolean isPermissionGranted(@NonNull Activity context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
