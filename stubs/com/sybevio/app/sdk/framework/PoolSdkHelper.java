/*
 * Stand-in for the aggregation framework's init flag.
 */
package com.sybevio.app.sdk.framework;

public class PoolSdkHelper {
    public static boolean hasInit;
}
