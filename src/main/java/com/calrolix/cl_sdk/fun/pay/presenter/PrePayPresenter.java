/*
 * Sends the amount of the pay info stored in SdkModel to pre_pay. On code 0 it shows the payment
 * dialog for that pay info; any other code only shows the server's message.
 */
package com.calrolix.cl_sdk.fun.pay.presenter;

import android.app.Activity;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.PayInfo;
import com.calrolix.cl_sdk.fun.pay.view.PayView;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.HttpUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;

import java.util.Collections;

/**
 * For a user who is not verified: the server decides whether the stored payment may go on.
 */
public class PrePayPresenter {
    public void prePay() {
        // The cast fails unless the SDK context is an Activity, and the dialog needs an Activity.
        Activity activity = (Activity) CLSdk.getInstance().getContext();
        // setPayInfo must run before prePay, or this reads null.
        PayInfo payInfo = SdkModel.getInstance().getPayInfo();
        HttpUtil.post("pre_pay", Collections.singletonMap("money", payInfo.getMoney() + ""), (code, msg, data) -> {
            if (code == 0) {
                new PayView(activity, payInfo).show();
            } else {
                ToastUtil.showToast(activity, msg);
            }
        });
    }
}
