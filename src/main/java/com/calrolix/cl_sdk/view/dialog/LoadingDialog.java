/*
 * A progress dialog showing a message that the user cannot cancel, so the code that shows it must
 * dismiss it.
 */
package com.calrolix.cl_sdk.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, String msg) {
        super(context);
        setMessage(msg);
        setCancelable(false);
    }
}
