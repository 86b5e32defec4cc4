/*
 * Lets the caller style PermissionActivity during onCreate, before any permission is requested.
 */
package com.calrolix.cl_sdk.utils.permission;

import android.app.Activity;

public interface IThemeCallback {
    void onActivityCreate(Activity activity);
}
