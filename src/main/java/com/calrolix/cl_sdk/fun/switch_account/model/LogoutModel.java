/*
 * Posts an empty logout request, so only the common fields and sign are sent, and hands the code
 * and message to the listener.
 */
package com.calrolix.cl_sdk.fun.switch_account.model;

import com.calrolix.cl_sdk.utils.HttpUtil;

import java.util.HashMap;

public class LogoutModel implements ILogoutModel {
    public void switchAccount(OnLogoutListener listener) {
        HttpUtil.post("logout", new HashMap<>(), (code, msg, data) -> listener.onLogoutCallback(code, msg));
    }
}
