/*
 * Wraps a non-cancelable alert whose buttons call the listener given to setOnClickListener, so
 * that listener must be set before show. The owning activity must forward onActivityResult and
 * onDestroy for the re-prompt and the dismissal to happen.
 */
package com.calrolix.cl_sdk.fun.upgrade.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers the new version; OK opens the upgrade URL. Back from it, upgrade 1 asks again, as only
 * its cancel lets the game go on.
 */
public class UpgradeDialog {
    /**
     * Request code that marks the return from the upgrade URL in onActivityResult.
     */
    private static final int REQUEST_UPGRADE = 0x5550;
    private final int upgrade;
    private final AlertDialog dialog;
    private OnUpgradeListener listener;

    public interface OnUpgradeListener {
        void onOk();

        void onCancel();
    }

    public UpgradeDialog(Activity activity, int upgrade, String url) {
        // Kept so onActivityResult can decide whether to prompt again.
        this.upgrade = upgrade;
        dialog = new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage("是否更新到新版本？")
                .setCancelable(false)
                .setPositiveButton("更新", (d, which) -> {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), REQUEST_UPGRADE);
                    listener.onOk();
                })
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void setOnClickListener(OnUpgradeListener listener) {
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or any upgrade value other than 1, leaves the dialog closed.
        if (requestCode == REQUEST_UPGRADE && upgrade == 1)
            dialog.show();
    }

    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving its activity's window.
        dialog.dismiss();
    }
}
