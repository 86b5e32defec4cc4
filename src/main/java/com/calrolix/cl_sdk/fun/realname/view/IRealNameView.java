/*
 * Lets a caller learn whether the real-name step succeeded or failed.
 */
package com.calrolix.cl_sdk.fun.realname.view;

public interface IRealNameView {
    void setOnRealNameResult(OnRealNameResult onRealNameResult);

    interface OnRealNameResult {
        void onSuccess();

        void onFail();
    }
}
