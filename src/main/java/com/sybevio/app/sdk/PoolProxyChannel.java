/*
 * Adapts PoolProxy to CLSdk: lifecycle and activity callbacks pass straight through, and login,
 * logout, payment and role reports become CLSdk calls. onCreate registers one ICLSDKListener whose
 * results flow back. A successful login sends the uid and token into a PoolLoginChecker, while
 * init success and logout notify the PoolProxy listeners. Payment first creates an order on the
 * pool side and only then calls CLSdk.pay with that order's amount and query id. State shared
 * across calls lives in fields inherited from PoolProxy, such as loginCustomString, the listeners
 * and sdkUserId.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.ICLSDKListener;
import com.calrolix.cl_sdk.PayInfo;
import com.calrolix.cl_sdk.RoleCreateInfo;
import com.calrolix.cl_sdk.RoleLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;

public class PoolProxyChannel extends PoolProxy {

    /**
     * Created lazily; getInstance checks twice, so the lock is taken only while the instance is
     * still null.
     */
    private static PoolProxyChannel instance;

    public static PoolProxyChannel getInstance() {
        if (instance == null) {
            synchronized (PoolProxyChannel.class) {
                if (instance == null) {
                    instance = new PoolProxyChannel();
                }
            }
        }
        return instance;
    }

    /**
     * Package-private, so code outside this package goes through getInstance.
     */
    PoolProxyChannel() {}

    private Activity mContext;

    @Override
    public void onStart(Activity activity) {
        CLSdk.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        CLSdk.getInstance().onStop();
    }

    @Override
    public void onResume(Activity activity) {
        CLSdk.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        CLSdk.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity activity) {
        CLSdk.getInstance().onRestart();
    }

    @Override
    public void onDestroy(Activity activity) {
        CLSdk.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        CLSdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        CLSdk.getInstance().onConfigurationChanged(config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the permission result before CLSdk receives it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CLSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Prefixes every message with "dog-" before logging through PoolSdkLog, so this adapter's
     * lines share one marker.
     */
    private void logDog(String msg) {
        PoolSdkLog.logInfo("dog-" + msg);
    }

    @Override
    public void onCreate(Activity activity) {
        mContext = activity;
        // Set before CLSdk reports back, so it marks that init was started, not that it succeeded.
        PoolSdkHelper.hasInit = true;
        CLSdk.getInstance().init(activity, new ICLSDKListener() {
            @Override
            public void onInitResult(int code, String msg) {
                // Only code 0 is acted on; a failed init sends nothing to callBackListener.
                if (code == 0) {
                    logDog("初始化成功=" + msg);
                    callBackListener.poolSdkCallBack(11, "success");
                }
            }

            @Override
            public void onLoginResult(int code, String msg, int uid, String token) {
                // Code 0 does not finish login: the uid and token still go through loginCheck,
                // which reports to loginListener. Any other code fails at once with CLSdk's
                // message.
                if (code == 0) {
                    logDog("登录成功");
                    loginCheck(uid, token);
                } else {
                    logDog("登录失败");
                    loginListener.onLoginFailed(msg);
                }
            }

            @Override
            public void onRegisterResult(int code, String msg, int uid, String token) {
            }

            @Override
            public void onLogoutResult(int code, String msg) {
                // Only a successful logout reaches logoutListener; other codes are dropped.
                if (code == 0) {
                    logDog("登出回调");
                    logoutListener.onLogoutSuccess();
                }
            }

            @Override
            public void onExit(int code, String msg) {
            }

            @Override
            public void onRealNameAuth(int code, String msg, String name, String identity) {
            }
        });
    }

    @Override
    public void login(Activity activity, String custom) {
        // Saved before calling CLSdk because loginCheck reads it later from the asynchronous login
        // callback; a second login before that callback replaces it.
        loginCustomString = custom;
        CLSdk.getInstance().login();
    }

    /**
     * Builds the record for server-side login verification. The CLSdk uid becomes the open id as a
     * decimal string (12345 gives "12345"), the timestamp is the current milliseconds as text, and
     * the user name is left empty.
     */
    private void loginCheck(int uid, String token) {
        PoolLoginInfo info = createLoginInfo();
        info.setToken(token);
        info.setTimestamp(System.currentTimeMillis() + "");
        info.setOpenId(uid + "");
        info.setCustom(loginCustomString);
        info.setUserName("");
        PoolLoginChecker loginCheck = new PoolLoginChecker(info, loginListener);
        loginCheck.startCheck();
    }

    @Override
    public void pay(Activity activity, PoolPayInfo poolPayInfo) {
        // An order is created on the pool side first, and CLSdk.pay runs only from its success
        // callback, so no channel payment starts without an order.
        PoolPayCreateOrder createOrder = new PoolPayCreateOrder(poolPayInfo, sdkUserId, createPayCreateOrderUrl());
        createOrder.createOrder(activity, new PoolPayOrderListener() {
            @Override
            public void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo) {
                PayInfo payInfo = new PayInfo();
                payInfo.setRole_id(poolPayInfo.getRoleID());
                payInfo.setRole_name(poolPayInfo.getRoleName());
                // Integer.parseInt throws NumberFormatException if the role level is not a plain
                // integer string, which aborts the payment inside this callback.
                payInfo.setRole_lv(Integer.parseInt(poolPayInfo.getRoleLevel()));
                payInfo.setServer_id(poolPayInfo.getServerID());
                payInfo.setServer_name(poolPayInfo.getServerName());
                // The post amount in yuan becomes fen, rounded to the nearest: "6.50" gives 650.
                payInfo.setMoney((int) Math.round(Double.valueOf(poolOrderInfo.getPostAmount()) * 100));
                payInfo.setGoods(poolPayInfo.getProductName());
                // The created order's query id is passed as cp_info, so the CLSdk payment carries
                // the order reference.
                payInfo.setCp_info(poolOrderInfo.getQueryId());
                CLSdk.getInstance().pay(payInfo);
            }

            @Override
            public void onCreateOrderFailed(String errorMsg) {
                // A failed order never reaches CLSdk; payListenter is null-checked because it may
                // not have been set.
                if (payListenter != null) {
                    payListenter.onPayFailed(poolPayInfo.getCustom(), errorMsg);
                }
            }
        });
    }

    @Override
    public void getChannelParams() {
    }

    @Override
    public boolean hasChannelCenter(Activity activity) {
        return false;
    }

    @Override
    public void openChannelCenter(Activity activity) {
    }

    @Override
    public boolean hasSwitchAccount() {
        return false;
    }

    @Override
    public void switchAccount(Activity activity) {
    }

    @Override
    public void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo) {
        // callType "2" reports role creation without a level, and "1" reports role login with the
        // level parsed as an int (a non-numeric level throws). Other values send nothing. A null
        // callType throws NullPointerException at equals.
        String type = poolRoleInfo.getCallType();
        if (type.equals("2")) {
            RoleCreateInfo roleCreateInfo = new RoleCreateInfo();
            roleCreateInfo.setRole_id(poolRoleInfo.getRoleID());
            roleCreateInfo.setRole_name(poolRoleInfo.getRoleName());
            roleCreateInfo.setServer_id(poolRoleInfo.getServerID());
            roleCreateInfo.setServer_name(poolRoleInfo.getServerName());
            CLSdk.getInstance().roleCreate(roleCreateInfo);
        } else if (type.equals("1")) {
            RoleLoginInfo roleLoginInfo = new RoleLoginInfo();
            roleLoginInfo.setRole_id(poolRoleInfo.getRoleID());
            roleLoginInfo.setRole_name(poolRoleInfo.getRoleName());
            roleLoginInfo.setRole_lv(Integer.parseInt(poolRoleInfo.getRoleLevel()));
            roleLoginInfo.setServer_id(poolRoleInfo.getServerID());
            roleLoginInfo.setServer_name(poolRoleInfo.getServerName());
            CLSdk.getInstance().roleLogin(roleLoginInfo);
        } else if (type.equals("3")) {
        }
    }

    /**
     * Reports that an exit dialog exists; showExitDialog leaves showing it to CLSdk.
     */
    @Override
    public boolean hasExitDialog() {
        return true;
    }

    @Override
    public void showExitDialog(Activity activity) {
        CLSdk.getInstance().showExitDialog();
    }

    private void exitDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定要退出游戏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(1, "退出成功");
            }

        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(-1, "取消退出");
            }
        });
        builder.show();
    }

    @Override
    public boolean hasLogout() {
        // Logout is offered; its result returns through the onLogoutResult callback registered in
        // onCreate.
        return true;
    }

    @Override
    public void logout(Activity activity) {
        CLSdk.getInstance().logout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CLSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
