/*
 * Receives a permission request's outcome; PermissionUtils calls onRequestPermissionsResult only
 * after asking through its activity, then either onGranted or onDenied.
 */
package com.calrolix.cl_sdk.utils.permission;

import java.util.List;

public interface IFullCallback {
    void onGranted(List<String> granted);

    void onDenied(List<String> granted, List<String> deniedForever);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
