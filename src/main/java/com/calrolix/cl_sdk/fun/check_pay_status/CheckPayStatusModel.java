/*
 * Asks the server for an order's status and, only on code 0, passes the status values and total
 * fee to CLSdk. A failed request gives the game no callback.
 */
package com.calrolix.cl_sdk.fun.check_pay_status;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.utils.HttpUtil;

import java.util.Collections;

public class CheckPayStatusModel {
    private static CheckPayStatusModel instance;

    public static CheckPayStatusModel getInstance() {
        if (instance == null) {
            instance = new CheckPayStatusModel();
        }
        return instance;
    }

    public void checkPayResult(String order) {
        HttpUtil.post("pay_status", Collections.singletonMap("order", order), (code, msg, data) -> {
            // optInt reads 0 for any value missing from the answer.
            if (code == 0)
                CLSdk.getInstance().onPayOrderStatusCallback(code, data.optInt("iOSstatus"), data.optInt("status"),
                        order, data.optInt("total_fee"));
        });
    }
}
