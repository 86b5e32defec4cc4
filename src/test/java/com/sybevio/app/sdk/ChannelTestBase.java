/*
 * A shared Robolectric fixture. Each test gets a test server, a fresh activity, and the channel's
 * four listener slots wired to note, which prints every event and records it as text. The helpers
 * drive the SDK as a user would. init grants permissions and waits for callback 11, and register
 * goes through the login form. fill, click and find locate views in the latest dialog. await polls
 * a condition while running the main looper. tearDown stops the server and nulls static fields.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.model.*;
import com.kwai.monitor.core.TurboHelper;
import com.sybevio.app.sdk.framework.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.BooleanSupplier;

import server.SdkServer;

/**
 * A game activity under PoolSDKApplication, the stand-in server, and framework listeners that
 * print what they get and note it in events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
    /**
     * Filled in arrival order; tests compare exact strings such as "login 10001 custom 36".
     */
    protected final List<String> events = new ArrayList<>();
    /**
     * A singleton, so setUp overwrites its listener fields for every test.
     */
    protected final PoolProxyChannel channel = PoolProxyChannel.getInstance();
    protected SdkServer server;
    protected Activity activity;

    @Before
    public void setUp() throws Exception {
        startServer();
        // setup() takes a bare Activity with no layout through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel.callBackListener = (code, msg) -> note("callback " + code + " " + msg);
        channel.logoutListener = () -> note("logout");
        channel.payListenter = (custom, msg) -> note("payFailed " + custom + " " + msg);
        channel.loginListener = new PoolProxy.PoolLoginListener() {
            public void onLoginSuccess(PoolLoginInfo info) {
                // Only the token's length goes into the event, so assertions can match a fixed
                // number.
                note("login " + info.getOpenId() + " " + info.getCustom() + " " + info.getToken().length());
            }

            public void onLoginFailed(String msg) {
                note("loginFailed " + msg);
            }
        };
    }

    protected void startServer() throws Exception {
        // Listens on the address from the SDK's CL_BASE_URL param, so the SDK's requests reach it;
        // pid 1 and key "cl_demo_key" are the values InitTest expects CLSdk to hold.
        server = new SdkServer(1, "cl_demo_key").start(CLSdk.getInstance().getSDKParams().getString("CL_BASE_URL"));
    }

    private void note(String event) {
        events.add(event);
        System.out.println("framework got: " + event);
    }

    /** Singletons outlive a test: the next test's application starts them afresh. */
    @After
    public void tearDown() throws Exception {
        server.stop();
        // TurboHelper keeps its state in a field named prefs, the other classes in one named
        // instance.
        for (Class<?> type : new Class<?>[]{CLSdk.class, PoolProxyChannel.class, SdkModel.class, UserModel.class, TurboHelper.class}) {
            Field field = type.getDeclaredField(type == TurboHelper.class ? "prefs" : "instance");
            field.setAccessible(true);
            // The fields are static, so the target object is null.
            field.set(null, null);
        }
    }

    /** Server answers reach the main looper: idles it until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, roughly five seconds plus looper work, before the final
        // assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // The sleep gives background threads time to post their work.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    protected void grantPermissions() {
        // Granted in advance so the SDK's permission check can pass without starting
        // PermissionActivity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void init() throws InterruptedException {
        grantPermissions();
        channel.onCreate(activity);
        // Callback code 11 with "success" is the channel's signal that SDK init finished.
        await(() -> events.contains("callback 11 success"));
    }

    /** Registers through the channel's login, up to the framework's login listener. */
    protected void register(String account) throws InterruptedException {
        channel.login(activity, "custom");
        fill("账号", account);
        fill("密码", "secret");
        // The register button is used with a new account name; the framework then sees a login
        // event carrying the custom string.
        click("注册");
        await(() -> events.contains("login 10001 custom 36"));
    }

    protected int requests(String path) {
        // Each recorded request is a map of its parameters, with the path stored under "path".
        return (int) server.received.stream().filter(r -> path.equals(r.get("path"))).count();
    }

    protected static int logs(String tag, String text) {
        // Counts the tag's lines that contain the text, so a short text can match several
        // different lines.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    protected static Class<?> dialog() {
        // Compared by class so tests can tell the login, pay and real-name forms apart.
        return ShadowDialog.getLatestDialog().getClass();
    }

    /**
     * A hint that is not found leaves null, and setText then throws NullPointerException.
     */
    protected static void fill(String hint, String text) {
        ((EditText) find(hint)).setText(text);
    }

    protected static void click(String text) {
        find(text).performClick();
        // Idling runs the work the click posts before the next step; server replies still need
        // await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the latest dialog: the button with this text, or the input with this hint. */
    protected static View find(String text) {
        // Searching from the window's decor view covers the whole dialog, not just its content
        // layout.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Only a Button's text or an EditText's hint can match; String.valueOf turns a missing
        // hint into "null" instead of throwing.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())
                || view instanceof EditText && text.equals(String.valueOf(((EditText) view).getHint())))
            return view;
        // Depth first in child order, and the first match wins, so a repeated text resolves to the
        // earlier view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }
}
