package com.sybevio.app.sdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example start, doing the host's part: a plain game activity under PoolSDKApplication with
 * the stand-in server running and the permissions granted; the framework's listeners print what
 * they get. It calls the channel's hooks, logs in after callback 11, and prints which SDK dialog
 * shows. Run it with: mvn -q test -Dtest=GameDemo -Dmaven.test.redirectTestOutputToFile=false
 */
public class GameDemo extends ChannelTestBase {
    @Test
    public void run() throws Exception {
        grantPermissions();
        channel.onCreate(activity);
        channel.onStart(activity);
        channel.onResume(activity);
        await(() -> events.contains("callback 11 success"));
        channel.login(activity, "demo");
        System.out.println("SDK dialog showing: " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
    }
}
