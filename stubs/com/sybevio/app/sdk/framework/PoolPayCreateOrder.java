/*
 * Stand-in for the aggregation framework's order creation, which its server would make: a new
 * order id and the amount the game asked for; an amount that is not a number fails.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;

public class PoolPayCreateOrder {
    private static int count;
    private final PoolPayInfo payInfo;

    public PoolPayCreateOrder(PoolPayInfo payInfo, String userId, String url) {
        this.payInfo = payInfo;
    }

    public void createOrder(Activity activity, PoolPayOrderListener listener) {
        try {
            Double.parseDouble(payInfo.getAmount());
        } catch (RuntimeException e) {
            listener.onCreateOrderFailed("金额错误: " + payInfo.getAmount());
            return;
        }
        listener.onCreateOrderSuccess(new PoolPayOrderInfo("PO" + (++count), payInfo.getAmount()));
    }
}
