/*
 * Dialog that sends a phone number to the bind_phone endpoint. The server's message is always
 * shown; on code 0 the stored user is marked bound and the dialog closes.
 */
package com.calrolix.cl_sdk.fun.bindphone.view;

import android.app.Activity;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.HttpUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.Collections;

public class BindPhoneView extends BaseDialog {
    public BindPhoneView(Activity activity) {
        super(activity, "绑定手机");
        EditText phone = add(new EditText(activity), "手机号");
        // Brings up the phone keypad; the number is not checked here, and the server decides
        // whether it is valid.
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        add(new Button(activity), "绑定").setOnClickListener(v ->
                HttpUtil.post("bind_phone", Collections.singletonMap("phone", text(phone)), (code, msg, data) -> {
                    ToastUtil.showToast(activity, msg);
                    if (code == 0) {
                        // Changes only the local user copy, so getBind reads 1 without a new
                        // login.
                        UserModel.getInstance().setBind(1);
                        dismiss();
                    }
                }));
    }
}
