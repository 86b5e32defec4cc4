/*
 * Builds the order request from the pay info's role fields plus level, amount, goods and game
 * info. On failure the dialog stays open and shows a toast, so the user can confirm again.
 */
package com.calrolix.cl_sdk.fun.pay.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.PayInfo;
import com.calrolix.cl_sdk.fun.role.RoleModel;
import com.calrolix.cl_sdk.utils.HttpUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.Locale;
import java.util.Map;

/**
 * Shows the goods and the price; confirming creates the order on the server and hands its id to
 * CLSdk.onOrderResult.
 */
public class PayView extends BaseDialog {
    public PayView(Activity activity, PayInfo payInfo) {
        super(activity, "支付");
        add(new TextView(activity), payInfo.getGoods());
        // money is in fen, so 600 shows as ¥6.00; Locale.US keeps the decimal separator a dot.
        add(new TextView(activity), String.format(Locale.US, "¥%.2f", payInfo.getMoney() / 100.0));
        add(new Button(activity), "确认支付").setOnClickListener(v -> {
            // Starts from the same four role fields that role creation sends.
            Map<String, String> fields = RoleModel.fields(payInfo);
            fields.put("role_lv", payInfo.getRole_lv() + "");
            fields.put("money", payInfo.getMoney() + "");
            fields.put("goods", payInfo.getGoods());
            // A null cp_info or goods is dropped by HttpUtil.post instead of being sent.
            fields.put("cp_info", payInfo.getCp_info());
            HttpUtil.post("order", fields, (code, msg, data) -> {
                if (code == 0) {
                    // Dismisses first, so the game receives the order id with the dialog already
                    // closed.
                    dismiss();
                    CLSdk.getInstance().onOrderResult(data.optString("order"));
                } else {
                    ToastUtil.showToast(activity, msg);
                }
            });
        });
    }
}
