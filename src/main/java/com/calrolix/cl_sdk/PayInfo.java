package com.calrolix.cl_sdk;

/**
 * A payment: the paying role (the fields of RoleLoginInfo), the goods, the amount in fen and the
 * game's own order info.
 */
public class PayInfo extends RoleLoginInfo {
    private int money;
    private String goods;
    private String cp_info;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getCp_info() {
        return cp_info;
    }

    public void setCp_info(String cp_info) {
        this.cp_info = cp_info;
    }
}
