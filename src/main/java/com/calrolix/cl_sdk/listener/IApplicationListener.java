package com.calrolix.cl_sdk.listener;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * An application proxy, named by the game in the CL_APPLICATION_PROXY_NAME meta-data.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base, Application application);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Configuration newConfig, Application application);

    void onTerminate(Application application);
}
