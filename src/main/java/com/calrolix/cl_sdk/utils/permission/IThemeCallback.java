package com.calrolix.cl_sdk.utils.permission;

import android.app.Activity;

/**
 * Styles the permission activity when it is created.
 */
public interface IThemeCallback {
    void onActivityCreate(Activity activity);
}
