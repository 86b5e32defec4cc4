/*
 * Posts a name, ID number and type to real_name. On code 0 it first stores the ID number on the
 * user, then passes every answer to the listener.
 */
package com.calrolix.cl_sdk.fun.realname.model;

import com.calrolix.cl_sdk.bean.RealNameBean;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class RealNameModel implements IRealNameModel {
    public void realName(String name, String idCard, int type, OnRealNameListener listener) {
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("id_card", idCard);
        fields.put("type", type + "");
        HttpUtil.post("real_name", fields, (code, msg, data) -> {
            if (code == 0)
                UserModel.getInstance().setIdentity(idCard);
            listener.onRealNameCallback(new RealNameBean(code, msg, name, idCard));
        });
    }
}
