/*
 * Read-only view of the SDK config properties; getString returns null for an absent key, and
 * contains tells whether a key is present.
 */
package com.calrolix.cl_sdk;

import java.util.Properties;

public class SDKParams {
    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public boolean contains(String key) {
        return properties.containsKey(key);
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
