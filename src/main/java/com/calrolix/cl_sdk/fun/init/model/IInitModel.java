/*
 * Declares the callback that receives the init request's code and message.
 */
package com.calrolix.cl_sdk.fun.init.model;

public interface IInitModel {
    interface OnInitListener {
        void onInitResult(int code, String msg);
    }
}
