/*
 * Stand-in for the aggregation framework's order: its query id and the amount to charge.
 */
package com.sybevio.app.sdk.framework;

public class PoolPayOrderInfo {
    private final String queryId;
    private final String postAmount;

    public PoolPayOrderInfo(String queryId, String postAmount) {
        this.queryId = queryId;
        this.postAmount = postAmount;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getPostAmount() {
        return postAmount;
    }
}
