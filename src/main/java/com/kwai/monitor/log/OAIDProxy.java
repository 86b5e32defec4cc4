/*
 * Supplies the device's OAID on request; TurboConfig keeps one in mOAIDProxy.
 */
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
