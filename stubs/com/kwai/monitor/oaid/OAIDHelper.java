/*
 * Stand-in for the Kuaishou SDK's OAID reader: this device has no OAID provider, so it finds none.
 */
package com.kwai.monitor.oaid;

public class OAIDHelper {
    public static String getOAID() {
        return null;
    }
}
