/*
 * Adds one round button to the activity's content frame on the first showFloatBall and only
 * toggles its visibility after that. The view is created lazily and kept in ball, so repeated
 * shows never add a second view. hideFloatBall before any show does nothing. A tap opens a
 * three-item menu whose choices call into the CLSdk singleton.
 */
package com.calrolix.cl_sdk.view.floatbutton;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.CLSdk;

/**
 * A round button over the game's content; a tap offers bind phone, real name and log out.
 */
public class FloatBallManager {
    private final Activity activity;
    private TextView ball;

    public FloatBallManager(Activity activity) {
        this.activity = activity;
    }

    public void showFloatBall() {
        // Built once per manager; a second manager on the same activity would add its own button.
        if (ball == null) {
            // Attached below at 120 by 120 pixels (not dp), against the start edge and centred
            // vertically.
            ball = new TextView(activity);
            ball.setText("CL");
            ball.setTextColor(Color.WHITE);
            ball.setGravity(Gravity.CENTER);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFF1565C0);
            ball.setBackground(shape);
            // The item index picks the action: 0 binds a phone, 1 runs the real-name step, and any
            // other index logs out.
            ball.setOnClickListener(v -> new AlertDialog.Builder(activity)
                    .setItems(new String[]{"绑定手机", "实名认证", "退出登录"}, (dialog, which) -> {
                        if (which == 0) {
                            CLSdk.getInstance().bindPhone();
                        } else if (which == 1) {
                            CLSdk.getInstance().realName();
                        } else {
                            CLSdk.getInstance().logout();
                        }
                    }).show());
            ((ViewGroup) activity.findViewById(android.R.id.content))
                    .addView(ball, new FrameLayout.LayoutParams(120, 120, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        ball.setVisibility(View.VISIBLE);
    }

    public void hideFloatBall() {
        if (ball != null)
            ball.setVisibility(View.GONE);
    }
}
