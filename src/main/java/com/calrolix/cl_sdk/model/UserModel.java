/*
 * getUid and getToken feed every request HttpUtil builds. setUser replaces the whole object on
 * login or register, setBind and setIdentity change single keys in it, and clear resets it to
 * empty.
 */
package com.calrolix.cl_sdk.model;

import org.json.JSONObject;

/**
 * The logged-in user, as the server's login or register answer gave it; uid 0 when logged out.
 */
public class UserModel {
    private static UserModel instance;
    private JSONObject user = new JSONObject();

    public static UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    public void setUser(JSONObject user) {
        this.user = user;
    }

    public int getUid() {
        // optInt gives 0 when uid is absent, the logged-out value that HttpUtil then sends.
        return user.optInt("uid");
    }

    public String getToken() {
        return user.optString("token");
    }

    public int getBind() {
        return user.optInt("bind");
    }

    public void setBind(int bind) {
        put("bind", bind);
    }

    public String getIdentity() {
        return user.optString("identity");
    }

    public void setIdentity(String identity) {
        put("identity", identity);
    }

    /**
     * JSONObject.put declares a checked JSONException; it is rethrown unchecked so the setters
     * need no throws clause.
     */
    private void put(String key, Object value) {
        try {
            user.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void clear() {
        user = new JSONObject();
    }
}
