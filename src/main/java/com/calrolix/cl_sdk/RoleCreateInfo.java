/*
 * Holds the role and server that the game reports for a new role. RoleModel.fields turns these
 * four strings into request fields, and RoleLoginInfo and PayInfo extend this class, so payments
 * carry the same role fields.
 */
package com.calrolix.cl_sdk;

public class RoleCreateInfo {
    /**
     * A null value here is dropped by HttpUtil.post instead of being sent.
     */
    private String role_id;
    private String role_name;
    private String server_id;
    private String server_name;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }
}
