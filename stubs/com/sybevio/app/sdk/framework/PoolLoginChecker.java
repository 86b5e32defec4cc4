/*
 * Stand-in for the aggregation framework's login check, which its server would make: hands the
 * login record to the game's login listener.
 */
package com.sybevio.app.sdk.framework;

public class PoolLoginChecker {
    private final PoolLoginInfo info;
    private final PoolProxy.PoolLoginListener listener;

    public PoolLoginChecker(PoolLoginInfo info, PoolProxy.PoolLoginListener listener) {
        this.info = info;
        this.listener = listener;
    }

    public void startCheck() {
        listener.onLoginSuccess(info);
    }
}
