/*
 * Declares the callback that receives each real-name answer as a RealNameBean.
 */
package com.calrolix.cl_sdk.fun.realname.model;

import com.calrolix.cl_sdk.bean.RealNameBean;

public interface IRealNameModel {
    interface OnRealNameListener {
        void onRealNameCallback(RealNameBean realNameBean);
    }
}
