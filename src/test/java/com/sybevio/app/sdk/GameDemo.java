package com.sybevio.app.sdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example: the host's part, with ChannelTestBase's game activity, server and listeners.
 * Run it with: mvn -q test -Dtest=GameDemo -Dmaven.test.redirectTestOutputToFile=false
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
