/*
 * Immutable result of one real-name request: the server's code and message, with the name and ID
 * number that were sent.
 */
package com.calrolix.cl_sdk.bean;

public class RealNameBean {
    public final int code;
    public final String msg;
    public final String name;
    public final String idCard;

    public RealNameBean(int code, String msg, String name, String idCard) {
        this.code = code;
        this.msg = msg;
        this.name = name;
        this.idCard = idCard;
    }
}
