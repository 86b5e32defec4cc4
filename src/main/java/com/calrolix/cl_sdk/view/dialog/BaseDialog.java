package com.calrolix.cl_sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled dialog whose views stand in one column.
 */
public class BaseDialog extends Dialog {
    protected final Activity activity;
    private final LinearLayout layout;

    public BaseDialog(Activity activity, String title) {
        super(activity);
        this.activity = activity;
        setTitle(title);
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 20, 40, 20);
        setContentView(layout);
    }

    /**
     * Adds the view below the others; the text is an input's hint, or another view's text.
     */
    protected <T extends TextView> T add(T view, String text) {
        if (view instanceof EditText) {
            view.setHint(text);
        } else {
            view.setText(text);
        }
        layout.addView(view);
        return view;
    }

    protected static String text(TextView view) {
        return view.getText().toString().trim();
    }
}
