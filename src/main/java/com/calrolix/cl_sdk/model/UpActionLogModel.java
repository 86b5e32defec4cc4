/*
 * Sends one action, channel and value to action_log and ignores the answer, so a failed send is
 * neither retried nor reported.
 */
package com.calrolix.cl_sdk.model;

import com.calrolix.cl_sdk.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class UpActionLogModel {
    public static void upActionLog(String action, String channel, String value) {
        Map<String, String> fields = new HashMap<>();
        fields.put("action", action);
        fields.put("channel", channel);
        fields.put("value", value);
        HttpUtil.post("action_log", fields, (code, msg, data) -> { });
    }
}
