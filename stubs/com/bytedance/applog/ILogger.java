/*
 * Stand-in for the Toutiao AppLog SDK's logger interface.
 */
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable throwable);
}
