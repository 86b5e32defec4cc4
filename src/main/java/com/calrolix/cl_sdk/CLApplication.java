/*
 * Forwards each application lifecycle step to the CLSdk singleton after the framework's own
 * handling, so the SDK is attached, created, reconfigured and terminated along with the
 * application.
 */
package com.calrolix.cl_sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class CLApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is already set when CLSdk receives it.
        CLSdk.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CLSdk.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CLSdk.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        CLSdk.getInstance().onTerminate();
    }
}
