/*
 * Application class whose onCreate only runs CLApplication's own startup.
 */
package com.sybevio.app.sdk.application;

import com.calrolix.cl_sdk.CLApplication;

public class PoolSDKApplication extends CLApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
