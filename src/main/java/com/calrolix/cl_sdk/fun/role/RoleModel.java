/*
 * Reports role creation and role login to the server; the answers are only logged, so the game
 * gets no result. fields builds the shared four role fields, which PayView also uses.
 */
package com.calrolix.cl_sdk.fun.role;

import com.calrolix.cl_sdk.RoleCreateInfo;
import com.calrolix.cl_sdk.RoleLoginInfo;
import com.calrolix.cl_sdk.utils.HttpUtil;
import com.calrolix.cl_sdk.utils.log.L;

import java.util.HashMap;
import java.util.Map;

public class RoleModel {
    public void roleCreate(RoleCreateInfo info) {
        post("role_create", fields(info));
    }

    public void roleLogin(RoleLoginInfo info) {
        Map<String, String> fields = fields(info);
        // Only login adds the level; creation sends the four role fields alone.
        fields.put("role_lv", info.getRole_lv() + "");
        post("role_login", fields);
    }

    /**
     * Returns a new mutable HashMap on each call, so callers can add their own fields.
     */
    public static Map<String, String> fields(RoleCreateInfo info) {
        Map<String, String> fields = new HashMap<>();
        fields.put("role_id", info.getRole_id());
        fields.put("role_name", info.getRole_name());
        fields.put("server_id", info.getServer_id());
        fields.put("server_name", info.getServer_name());
        return fields;
    }

    private void post(String path, Map<String, String> fields) {
        // Logs the path with the answer's code and message, for example "role_login: -1" followed
        // by the network error text.
        HttpUtil.post(path, fields, (code, msg, data) -> L.i(path + ": " + code + " " + msg));
    }
}
