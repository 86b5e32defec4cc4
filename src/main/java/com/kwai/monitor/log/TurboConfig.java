/*
 * Holds the monitor's app identity, channel and debug setting, filled through TurboConfigBuilder.
 * create binds the context, each setter fills one field and returns the builder, and build returns
 * the builder's own instance. Because that instance is shared, a setter called on the builder
 * after build still changes the config that was already returned. No builder method fills
 * mOAIDProxy, so it stays null unless the public field is assigned.
 */
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    public Context mContext;
    public String mAppId;
    public String mAppName;
    public String mChannel;
    public OAIDProxy mOAIDProxy;
    public boolean mEnableDebug;

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            TurboConfigBuilder builder = new TurboConfigBuilder();
            builder.config.mContext = context;
            return builder;
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.mAppId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.mAppName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String channel) {
            config.mChannel = channel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            config.mEnableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
