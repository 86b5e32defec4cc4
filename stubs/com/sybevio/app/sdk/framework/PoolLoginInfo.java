/*
 * Stand-in for the aggregation framework's login record.
 */
package com.sybevio.app.sdk.framework;

public class PoolLoginInfo {
    private String token;
    private String openId;
    private String custom;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(String timestamp) {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setUserName(String userName) {
    }
}
