/*
 * Builds a permission request through a chain of permission, then callback and theme, then
 * request, and hands it to PermissionActivity when any permission is missing. The pending request
 * travels through the static sRequest, because the Intent that starts the activity carries no
 * data. sRequest holds one request at a time, so starting another before the result arrives
 * replaces the first. PermissionActivity reads sRequest in onCreate and asks the platform. When
 * the result comes, it clears sRequest, finishes itself and reports to the saved callback.
 */
package com.calrolix.cl_sdk.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions; the storage group stands for its permissions. When all are
 * granted already, onGranted runs at once; otherwise PermissionActivity asks and reports.
 */
public class PermissionUtils {
    /**
     * Set in request only when the activity is needed, and cleared in the result handler.
     */
    private static PermissionUtils sRequest;
    private final Activity activity;
    /**
     * Expanded names in caller order; duplicates are kept as given.
     */
    private final List<String> permissions = new ArrayList<>();
    private IFullCallback callback;
    private IThemeCallback themeCallback;

    private PermissionUtils(Activity activity, String... names) {
        this.activity = activity;
        for (String name : names) {
            // The storage group name expands into its read and write permissions, so (CAMERA,
            // STORAGE) becomes three entries.
            if (Manifest.permission_group.STORAGE.equals(name)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                permissions.add(name);
            }
        }
    }

    public static PermissionUtils permission(Activity activity, String... permissions) {
        return new PermissionUtils(activity, permissions);
    }

    public PermissionUtils callback(IFullCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionUtils theme(IThemeCallback themeCallback) {
        this.themeCallback = themeCallback;
        return this;
    }

    public void request() {
        for (String permission : permissions) {
            // The first missing permission ends the scan, and the activity then asks for the whole
            // list, including permissions that are already held.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Must be stored before startActivity, because PermissionActivity.onCreate reads
                // it.
                sRequest = this;
                activity.startActivity(new Intent(activity, PermissionActivity.class));
                return;
            }
        }
        // Reached only when every permission is held or the list is empty;
        // onRequestPermissionsResult is skipped here, and callback has to be set because it is
        // called without a check.
        callback.onGranted(permissions);
    }

    /**
     * Asks for the pending request's permissions, then reports to its callback.
     */
    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs before requestPermissions, so the styling is in place while the platform prompt
            // shows.
            if (sRequest.themeCallback != null)
                sRequest.themeCallback.onActivityCreate(this);
            // Request code 1; the platform answers through onRequestPermissionsResult below.
            requestPermissions(sRequest.permissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The callback is taken before sRequest is cleared, so the report still reaches it
            // after the shared slot is freed for the next request.
            IFullCallback callback = sRequest.callback;
            sRequest = null;
            finish();
            // The raw arrays go out first, before the summary call.
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            List<String> granted = new ArrayList<>();
            List<String> deniedForever = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
            // For example, results (granted, denied, denied) give onDenied with one granted name.
            // An empty result array, which the platform can return when the request is
            // interrupted, counts as all granted.
            if (granted.size() == permissions.length) {
                callback.onGranted(granted);
            } else {
                callback.onDenied(granted, deniedForever);
            }
        }
    }
}
