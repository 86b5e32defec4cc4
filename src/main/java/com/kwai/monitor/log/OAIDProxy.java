package com.kwai.monitor.log;

/**
 * Supplies the OAID when OAIDHelper finds none.
 */
public interface OAIDProxy {
    String getOAID();
}
