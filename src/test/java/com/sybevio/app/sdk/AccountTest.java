/*
 * Robolectric tests of the account flows through the channel: registration, login, the prompts
 * shown after login, logout from the float button, and ID-card validation. Each test gets
 * ChannelTestBase's fresh activity and test server, calls init and usually register, then drives
 * the SDK dialogs by hint and button text. It waits on framework events, ad SDK log lines and
 * server request counts.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.EditText;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.IdCardValidate;
import com.kwai.monitor.core.TurboHelper;

import org.junit.Test;
import org.robolectric.shadows.*;

import java.util.List;

public class AccountTest extends ChannelTestBase {
    /**
     * A bare Activity has an empty content frame, so its first child is the float button; null
     * means none was added.
     */
    private View floatBall() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount() == 0 ? null : content.getChildAt(0);
    }

    @Test
    public void registerReachesTheLoginListenerTheAdSdksAndThePrompts() throws Exception {
        init();
        register("player");
        assertEquals(List.of("player"), new UserDao().queryList());
        // Each of the three ad SDK log tags must carry exactly one register event.
        assertEquals(1, logs("AppLog", "register mobile true"));
        assertEquals(1, logs("GDTAction", "register mobile true"));
        assertEquals(1, logs("GismSDK", "onEvent register true mobile"));
        assertTrue(TurboHelper.isRegisterSuccess());
        // Register leads to action_log reports sent in the background; four are expected by this
        // point.
        await(() -> requests("action_log") == 4);
        assertEquals(View.VISIBLE, floatBall().getVisibility());
        // Both prompts open after register: bind phone somewhere among the shown dialogs, and real
        // name as the latest one.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof BindPhoneView));
        assertEquals(RealNameView.class, dialog());
        fill("姓名", "张三");
        fill("身份证号", "11010519491231002X");
        click("认证");
        // The identity is set only after the server accepts the real-name request, so the test
        // waits rather than asserting straight away.
        await(() -> "11010519491231002X".equals(UserModel.getInstance().getIdentity()));
    }

    @Test
    public void loginOffersTheStoredAccountAndAWrongPasswordFails() throws Exception {
        init();
        register("player");
        // A second login after register shows the login form, prefilled with the stored account.
        channel.login(activity, "again");
        assertEquals(LoginView.class, dialog());
        assertEquals("player", ((EditText) find("账号")).getText().toString());
        fill("密码", "wrong");
        click("登录");
        // The wrong-password error reaches both the framework listener and a toast.
        await(() -> events.contains("loginFailed 账号或密码错误"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        fill("密码", "secret");
        click("登录");
        // The event holds the uid the server gave the account, the custom string passed to login,
        // and a token length of 36.
        await(() -> events.contains("login 10001 again 36"));
    }

    @Test
    public void promptsFollowTheInitSwitchesAndTheUser() throws Exception {
        // With these init switches, no prompt opens after register and no float button is added.
        server.init.put("bind_phone", 2).put("identity_login", 2).put("float_ball_hide", 1);
        init();
        register("player");
        assertNull(floatBall());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof BindPhoneView || d instanceof RealNameView));
        // Called directly, bindPhone still opens the form even though the prompt is switched off.
        CLSdk.getInstance().bindPhone();
        fill("手机号", "13800138000");
        click("绑定");
        await(() -> UserModel.getInstance().getBind() == 1);
        // The first ID has a wrong final check character and must not reach the server; the count
        // of 1 shows that only the second made a real_name request.
        CLSdk.getInstance().cpRealName("张三", "110105194912310021");
        CLSdk.getInstance().cpRealName("张三", "11010519491231002X");
        await(() -> "11010519491231002X".equals(UserModel.getInstance().getIdentity()));
        assertEquals(1, requests("real_name"));
        // Once the user is bound and verified, neither entry point opens another dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        CLSdk.getInstance().bindPhone();
        CLSdk.getInstance().realName();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void logoutFromTheFloatBallReachesTheFramework() throws Exception {
        init();
        register("player");
        floatBall().performClick();
        // Item 2 is the menu's log out entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        await(() -> events.contains("logout"));
        // Logout hides the button rather than removing it, resets the uid to 0 and sends one
        // logout request.
        assertEquals(View.GONE, floatBall().getVisibility());
        assertEquals(0, UserModel.getInstance().getUid());
        assertEquals(1, requests("logout"));
    }

    @Test
    public void idCardNeedsARealPastBirthDateAndTheCheckDigit() {
        // The cases are: valid with upper and lower case X, a wrong final check character, a birth
        // date that does not exist, one in the future, 17 characters, and null.
        assertTrue(IdCardValidate.validate("11010519491231002X"));
        assertTrue(IdCardValidate.validate("11010519491231002x"));
        assertFalse(IdCardValidate.validate("110105194912310021"));
        assertFalse(IdCardValidate.validate("440300199002301237"));
        assertFalse(IdCardValidate.validate("440300209903071236"));
        assertFalse(IdCardValidate.validate("44030019900307123"));
        assertFalse(IdCardValidate.validate(null));
    }
}
