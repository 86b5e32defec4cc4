/*
 * Tests SDK start-up: config loading by the application, init through the channel with server
 * switches, retry after a failed init, the upgrade prompt, and init after denied permissions. Most
 * tests grant permissions, call channel.onCreate and wait for callback 11. Others first stop the
 * server, deny permissions or answer the upgrade dialog. Log-tag counts show which ad SDKs started
 * and which lifecycle calls reached them.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.calrolix.cl_sdk.*;
import com.calrolix.cl_sdk.advert.AdInit;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.permission.PermissionUtils;
import com.sybevio.app.sdk.application.PoolSDKApplication;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Properties;

public class InitTest extends ChannelTestBase {
    @Test
    public void appStartLoadsTheConfigAndStartsToggledAdSdks() {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric creates the app's own application class, so its start-up code runs before
        // each test.
        assertTrue(application instanceof PoolSDKApplication);
        assertSame(application, CLSdk.getInstance().getApplication());
        assertEquals(1, CLSdk.getInstance().getPid());
        assertEquals("cl_demo_key", CLSdk.getInstance().getKey());
        // Two ad SDKs start from the application itself, before any channel call.
        assertEquals(1, logs("GDTAction", "init 1110000001"));
        assertEquals(1, logs("GismSDK", "init 300001 cl_channel"));
        // With empty params initGdt logs nothing: the count of lines containing "init" stays at
        // the single startup line.
        AdInit.initGdt(new SDKParams(new Properties()), application);
        assertEquals(1, logs("GDTAction", "init"));
    }

    @Test
    public void initThroughTheChannelReachesCallback11AndLifecycleReachesTheSdks() throws Exception {
        // Switches the server returns from init; the SdkModel reads below show that they were
        // stored.
        server.init.put("bind_phone", 2).put("upgrade_url", "http://127.0.0.1/new.apk");
        init();
        assertEquals(2, SdkModel.getInstance().getBind_phone());
        assertEquals("http://127.0.0.1/new.apk", SdkModel.getInstance().getUpgrade_url());
        assertEquals("1001", server.received.get(0).get("gd"));
        // These two SDKs start on channel init, not at application start.
        assertEquals(1, logs("AppLog", "init {appId=200001, channel=cl_channel, appName=cl_game"));
        assertEquals(1, logs("TurboAgent", "init 400001 cl_channel"));
        // Each lifecycle call is forwarded, and each tag logs it exactly once.
        channel.onResume(activity);
        channel.onPause(activity);
        assertEquals(1, logs("AppLog", "onResume"));
        assertEquals(1, logs("GDTAction", "START_APP"));
        assertEquals(1, logs("TurboAgent", "pageResume"));
        assertEquals(1, logs("AppLog", "onPause"));
        assertEquals(1, logs("TurboAgent", "pagePause"));
    }

    @Test
    public void failedInitToastsAndTheNextLoginRetries() throws Exception {
        // The server is stopped first so that the init request fails.
        server.stop();
        grantPermissions();
        channel.onCreate(activity);
        await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed init gives the framework no callback at all, only a toast.
        assertTrue(events.isEmpty());
        startServer();
        // Login while init is unfinished runs init again against the restarted server.
        channel.login(activity, "");
        await(() -> events.contains("callback 11 success"));
        assertEquals(1, logs("AppLog", "init"));
        // One tag logs init once and the other twice, one for each init attempt.
        assertEquals(2, logs("TurboAgent", "init"));
    }

    @Test
    public void loginWhileInitIsPendingLeavesNoLoadingDialog() throws Exception {
        grantPermissions();
        channel.onCreate(activity);
        // Login while init is still in flight; once two framework events have arrived, no SDK
        // dialog may still be showing.
        channel.login(activity, "");
        await(() -> events.size() == 2);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void upgradeOneReportsOnlyOnCancelAndUpgradeThreeOnEither() throws Exception {
        // Upgrade mode 1 with a URL makes init show an AlertDialog before it reports.
        server.init.put("upgrade", 1).put("upgrade_url", "http://127.0.0.1/new.apk");
        grantPermissions();
        channel.onCreate(activity);
        await(() -> dialog() == AlertDialog.class);
        click("更新");
        // Update opens the URL in another activity and hides the dialog.
        assertEquals("http://127.0.0.1/new.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A cancelled result from that activity brings the dialog back without reporting init.
        channel.onActivityResult(0x5550, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(events.isEmpty());
        // In mode 1 only cancel completes init, which gives exactly one callback.
        click("取消");
        assertEquals("[callback 11 success]", events.toString());

        server.init.put("upgrade", 3);
        // Calling onCreate again on the same activity reruns init with mode 3.
        channel.onCreate(activity);
        await(() -> dialog() == AlertDialog.class);
        click("更新");
        // Mode 3 reports on update as well, so this click adds the second event.
        assertEquals(2, events.size());
    }

    @Test
    public void deniedPermissionsStillEndInInit() throws Exception {
        // Without grantPermissions, the SDK starts PermissionActivity; its Intent is turned into a
        // real activity here.
        channel.onCreate(activity);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        Activity permissionActivity = Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, ask).setup().get();
        String[] asked = shadowOf(permissionActivity).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        // The SDK's styling leaves the permission window full screen.
        assertTrue((permissionActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // One granted and two denied: the denied path still ends in callback 11.
        permissionActivity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The activity finishes before its callbacks run.
        assertTrue(permissionActivity.isFinishing());
        await(() -> events.contains("callback 11 success"));
    }
}
