/*
 * Stand-in for the Toutiao AppLog SDK's init settings: keeps the values for AppLog.init to log.
 */
package com.bytedance.applog;

import java.util.LinkedHashMap;
import java.util.Map;

public class InitConfig {
    final Map<String, Object> values = new LinkedHashMap<>();

    public InitConfig(String appId, String channel) {
        values.put("appId", appId);
        values.put("channel", channel);
    }

    public void setAppName(String appName) {
        values.put("appName", appName);
    }

    public void setUriConfig(int uriConfig) {
        values.put("uriConfig", uriConfig);
    }

    public void setEnablePlay(boolean enablePlay) {
        values.put("enablePlay", enablePlay);
    }

    /**
     * Drops the logger here; AppLog's InitConfig keeps it and sends the SDK's log output to it.
     */
    public void setLogger(ILogger logger) {
    }

    public void setAbEnable(boolean abEnable) {
        values.put("abEnable", abEnable);
    }

    public void setAutoStart(boolean autoStart) {
        values.put("autoStart", autoStart);
    }

    public void setAutoActive(boolean autoActive) {
        values.put("autoActive", autoActive);
    }
}
