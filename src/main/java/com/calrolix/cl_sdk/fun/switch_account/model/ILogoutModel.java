/*
 * Declares the callback for the logout request's code and message.
 */
package com.calrolix.cl_sdk.fun.switch_account.model;

public interface ILogoutModel {
    interface OnLogoutListener {
        void onLogoutCallback(int code, String message);
    }
}
