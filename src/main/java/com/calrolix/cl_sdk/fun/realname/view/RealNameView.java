package com.calrolix.cl_sdk.fun.realname.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.fun.realname.model.RealNameModel;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

/**
 * Name and ID number, checked on the server: type 1 after login, 2 before a payment. Each answer
 * reaches CLSdk.onRealNameResult. With a result listener set, a success reports onSuccess, and a
 * failure or closing the dialog reports onFail.
 */
public class RealNameView extends BaseDialog implements IRealNameView {
    private OnRealNameResult onRealNameResult;

    public RealNameView(Activity activity, int type) {
        super(activity, "实名认证");
        EditText name = add(new EditText(activity), "姓名");
        EditText idCard = add(new EditText(activity), "身份证号");
        add(new Button(activity), "认证").setOnClickListener(v ->
                new RealNameModel().realName(text(name), text(idCard), type, bean -> {
                    ToastUtil.showToast(activity, bean.msg);
                    CLSdk.getInstance().onRealNameResult(bean.code, bean.msg, bean.name, bean.idCard);
                    if (bean.code == 0) {
                        dismiss();
                        if (onRealNameResult != null)
                            onRealNameResult.onSuccess();
                    } else if (onRealNameResult != null) {
                        cancel();
                    }
                }));
        setOnCancelListener(dialog -> {
            if (onRealNameResult != null)
                onRealNameResult.onFail();
        });
    }

    @Override
    public void setOnRealNameResult(OnRealNameResult onRealNameResult) {
        this.onRealNameResult = onRealNameResult;
    }
}
