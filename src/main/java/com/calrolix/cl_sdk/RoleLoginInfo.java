/*
 * Adds the role level to the role fields; it is sent as role_lv on role login and on orders.
 */
package com.calrolix.cl_sdk;

public class RoleLoginInfo extends RoleCreateInfo {
    private int role_lv;

    public int getRole_lv() {
        return role_lv;
    }

    public void setRole_lv(int role_lv) {
        this.role_lv = role_lv;
    }
}
