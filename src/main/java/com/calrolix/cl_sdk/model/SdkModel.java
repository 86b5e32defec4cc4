/*
 * Process-wide singleton. InitModel fills initData after a successful init, and the getters read
 * its switches with optInt, so a missing or non-numeric key reads 0 and upgrade_url reads empty.
 * The pay info is set before a payment and read by PrePayPresenter.
 */
package com.calrolix.cl_sdk.model;

import com.calrolix.cl_sdk.PayInfo;

import org.json.JSONObject;

/**
 * The init answer's switches, the emulator flag, the current pay info and the TT-init flag.
 */
public class SdkModel {
    private static SdkModel instance;
    /**
     * Starts empty, so every switch reads 0 until an init succeeds.
     */
    private JSONObject initData = new JSONObject();
    private boolean isEmulator;
    /**
     * Null until setPayInfo is called.
     */
    private PayInfo payInfo;
    private boolean hasInitTT;

    public static SdkModel getInstance() {
        if (instance == null) {
            instance = new SdkModel();
        }
        return instance;
    }

    public void setInitData(JSONObject data) {
        // Replaces the whole object, so a key missing from a later answer reads 0 again.
        initData = data;
    }

    public int getUpgrade() {
        return initData.optInt("upgrade");
    }

    public String getUpgrade_url() {
        return initData.optString("upgrade_url");
    }

    public int getFloatBallHide() {
        return initData.optInt("float_ball_hide");
    }

    public int getIdentity_pay() {
        return initData.optInt("identity_pay");
    }

    public int getIdentity_login() {
        return initData.optInt("identity_login");
    }

    public int getBind_phone() {
        return initData.optInt("bind_phone");
    }

    public boolean isEmulator() {
        return isEmulator;
    }

    public void setIsEmulator(boolean isEmulator) {
        this.isEmulator = isEmulator;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public boolean getHasInitTT() {
        return hasInitTT;
    }

    public void setHasInitTT(boolean hasInitTT) {
        this.hasInitTT = hasInitTT;
    }
}
