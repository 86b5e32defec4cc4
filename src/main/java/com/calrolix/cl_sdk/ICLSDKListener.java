/*
 * Callback interface through which CLSdk reports init, login, registration, logout, real-name and
 * exit results to the game, with code 0 meaning success.
 */
package com.calrolix.cl_sdk;

public interface ICLSDKListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, String msg, int uid, String token);

    void onLogoutResult(int code, String msg);

    void onRegisterResult(int code, String msg, int uid, String token);

    void onRealNameAuth(int status, String msg, String name, String identity);

    void onExit(int code, String msg);
}
