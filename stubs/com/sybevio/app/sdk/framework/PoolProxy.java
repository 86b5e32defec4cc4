/*
 * Stand-in for the aggregation framework, the host that loads a channel plug-in and calls its
 * PoolProxy hooks from the game's activity. The game sets the listeners; the plug-in reports
 * through them.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public abstract class PoolProxy {
    public interface PoolSDKCallBackListener {
        void poolSdkCallBack(int code, String msg);
    }

    public interface PoolLoginListener {
        void onLoginSuccess(PoolLoginInfo info);

        void onLoginFailed(String msg);
    }

    public interface PoolLogoutListener {
        void onLogoutSuccess();
    }

    public interface PoolPayListener {
        void onPayFailed(String custom, String msg);
    }

    public interface PoolExitDialogListener {
        void onDialogResult(int code, String msg);
    }

    public PoolSDKCallBackListener callBackListener;
    public PoolLoginListener loginListener;
    public PoolLogoutListener logoutListener;
    public PoolPayListener payListenter;
    public PoolExitDialogListener exitDialogListener;
    protected String loginCustomString;
    protected String sdkUserId = "";

    protected PoolLoginInfo createLoginInfo() {
        return new PoolLoginInfo();
    }

    protected String createPayCreateOrderUrl() {
        return "pool://create_order";
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PoolSdkLog.logInfo("onRequestPermissionsResult " + requestCode);
    }

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onConfigurationChanged(Configuration config);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void login(Activity activity, String custom);

    public abstract void pay(Activity activity, PoolPayInfo payInfo);

    public abstract void getChannelParams();

    public abstract boolean hasChannelCenter(Activity activity);

    public abstract void openChannelCenter(Activity activity);

    public abstract boolean hasSwitchAccount();

    public abstract void switchAccount(Activity activity);

    public abstract void submitRoleData(Activity activity, PoolRoleInfo roleInfo);

    public abstract boolean hasExitDialog();

    public abstract void showExitDialog(Activity activity);

    public abstract boolean hasLogout();

    public abstract void logout(Activity activity);
}
