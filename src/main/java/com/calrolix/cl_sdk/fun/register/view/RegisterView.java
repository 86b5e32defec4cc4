package com.calrolix.cl_sdk.fun.register.view;

import android.app.Activity;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.fun.login.view.LoginView;

import java.util.Collections;

/**
 * The login form for a new account; each answer goes to CLSdk.onRegisterResult.
 */
public class RegisterView extends LoginView {
    public RegisterView(Activity activity) {
        super(activity, "注册", "register", Collections.emptyList());
    }

    @Override
    protected void report(int code, String msg, int uid, String token) {
        CLSdk.getInstance().onRegisterResult(code, msg, uid, token);
    }
}
