/*
 * Stand-in for the aggregation framework's payment request: the role, the product, the amount in
 * yuan as text, and the game's own string.
 */
package com.sybevio.app.sdk.framework;

public class PoolPayInfo extends PoolRoleInfo {
    private String productName;
    private String amount;
    private String custom;

    public void setProduct(String productName, String amount, String custom) {
        this.productName = productName;
        this.amount = amount;
        this.custom = custom;
    }

    public String getProductName() {
        return productName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCustom() {
        return custom;
    }
}
