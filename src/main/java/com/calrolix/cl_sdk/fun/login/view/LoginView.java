/*
 * Form dialog shared by login and register: the constructor builds an account field with
 * suggestions, a password field and a submit button, and submit posts them to the endpoint named
 * by path. Subclasses pass their own title, path and account list, and override report to send the
 * answer elsewhere.
 */
package com.calrolix.cl_sdk.fun.login.view;

import android.app.Activity;
import android.text.InputType;
import android.widget.*;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.HttpUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account and password, offering the accounts stored on this device with the newest filled in.
 * A success stores the account and the user; each answer goes to CLSdk.onLoginResult.
 */
public class LoginView extends BaseDialog {
    /**
     * Endpoint appended to CL_BASE_URL; it is "login" for this class.
     */
    private final String path;
    private final AutoCompleteTextView account;
    private final EditText password;

    public LoginView(Activity activity) {
        // Reads the stored accounts newest first, so get(0) below is the account saved last.
        this(activity, "登录", "login", new UserDao().queryList());
    }

    protected LoginView(Activity activity, String title, String path, List<String> accounts) {
        super(activity, title);
        this.path = path;
        account = add(new AutoCompleteTextView(activity), "账号");
        account.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, accounts));
        // With no stored accounts the field stays empty.
        if (!accounts.isEmpty())
            account.setText(accounts.get(0));
        password = add(new EditText(activity), "密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        add(new Button(activity), title).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Captured before the request, so the account saved on success is the one that was sent,
        // even if the field changes before the answer arrives.
        String name = text(account);
        Map<String, String> fields = new HashMap<>();
        fields.put("account", name);
        fields.put("password", text(password));
        HttpUtil.post(path, fields, (code, msg, data) -> {
            if (code == 0) {
                // Saving moves this account to the front of the next dialog's suggestions.
                new UserDao().save(name);
                UserModel.getInstance().setUser(data);
                dismiss();
            } else {
                ToastUtil.showToast(activity, msg);
            }
            // Also runs for failures; then data is empty unless the answer had a data object, so
            // uid reads 0 and token reads empty.
            report(code, msg, data.optInt("uid"), data.optString("token"));
        });
    }

    protected void report(int code, String msg, int uid, String token) {
        CLSdk.getInstance().onLoginResult(code, msg, uid, token);
    }
}
