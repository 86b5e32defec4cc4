/*
 * Tests payment and the in-game reports sent through the channel: paying after real-name
 * verification, the limits for unverified users, role data reports, and the exit dialog. Each test
 * inits, registers, then calls channel methods. It checks dialogs, toasts, ad SDK log lines, and
 * the test server's requests and orders. payInfo builds one fixed role and product, and only the
 * amount varies.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.*;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.fun.check_pay_status.CheckPayStatusModel;
import com.calrolix.cl_sdk.fun.pay.view.PayView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.model.*;
import com.sybevio.app.sdk.framework.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.*;

public class PayTest extends ChannelTestBase {
    private static final String ID_CARD = "11010519491231002X";

    private static PoolPayInfo payInfo(String amount) {
        PoolPayInfo info = new PoolPayInfo();
        info.setRole("", "r1", "hero", "12", "s1", "server 1");
        // The amount is a decimal string as the game passes it; tests use "6.50", "200" and a
        // value that cannot be parsed.
        info.setProduct("60 gems", amount, "cp");
        return info;
    }

    @Test
    public void payThroughTheChannelReachesThePurchaseReportsInFen() throws Exception {
        init();
        register("player");
        // Verified first so that payment takes no real-name detour.
        CLSdk.getInstance().cpRealName("张三", ID_CARD);
        await(() -> ID_CARD.equals(UserModel.getInstance().getIdentity()));
        channel.pay(activity, payInfo("6.50"));
        assertEquals(PayView.class, dialog());
        click("确认支付");
        // The reports differ in unit and form: 650 fen on one tag, 6.5 on another, 6.0 on a third.
        await(() -> logs("GDTAction", "purchase 1 CNY 650 true") == 1);
        assertEquals(1, logs("GDTAction", "checkout 1 CNY true"));
        assertEquals(1, logs("GismSDK", "onEvent pay true 6.5"));
        assertEquals(1, logs("TurboAgent", "pay 6.0"));
        // This tag has no purchase line until the order's status is checked below.
        assertEquals(0, logs("AppLog", "purchase"));
        await(() -> requests("action_log") == 7);
        // This test creates only one order, so the first key is it.
        String order = server.orders.keySet().iterator().next();
        assertEquals(650, server.orders.get(order).getInt("total_fee"));
        // Marking the order paid on the server and then checking it produces the remaining
        // purchase report, with amount 6.
        server.orders.get(order).put("status", 1);
        CheckPayStatusModel.getInstance().checkPayResult(order);
        await(() -> logs("AppLog", "purchase 1 ¥ true 6") == 1);
    }

    @Test
    public void unverifiedPaymentsGoThroughPrePayOrRealName() throws Exception {
        // With identity_pay 2, 200 is refused by a toast about a 100-yuan limit for unverified
        // users, while 6.50 still reaches the pay form.
        server.init.put("identity_pay", 2);
        init();
        register("player");
        channel.pay(activity, payInfo("200"));
        await(() -> "未实名用户单笔充值不能超过100元".equals(ShadowToast.getTextOfLatestToast()));
        channel.pay(activity, payInfo("6.50"));
        await(() -> dialog() == PayView.class);

        // After the init data is cleared, payment asks for real name first.
        SdkModel.getInstance().setInitData(new JSONObject());
        channel.pay(activity, payInfo("6.50"));
        assertEquals(RealNameView.class, dialog());
        // Cancelling the real-name form still lets payment continue to the pay form.
        ShadowDialog.getLatestDialog().cancel();
        await(() -> dialog() == PayView.class);
        channel.pay(activity, payInfo("6.50"));
        fill("姓名", "张三");
        fill("身份证号", ID_CARD);
        click("认证");
        // After verification the pay form opens and the user has an identity.
        await(() -> dialog() == PayView.class && !UserModel.getInstance().getIdentity().isEmpty());

        channel.pay(activity, payInfo("six"));
        // A non-numeric amount goes to the pay listener with the custom string and the amount in
        // the message.
        assertEquals("payFailed cp 金额错误: six", events.get(events.size() - 1));
    }

    @Test
    public void roleReportsFollowTheCallType() throws Exception {
        init();
        register("player");
        // Three calls of different types must yield one role_create request and one role_login
        // request at level 12.
        for (String type : new String[]{"3", "2", "1"}) {
            PoolRoleInfo role = new PoolRoleInfo();
            role.setRole(type, "r1", "hero", "12", "s1", "server 1");
            channel.submitRoleData(activity, role);
        }
        await(() -> requests("role_create") + requests("role_login") == 2);
        assertEquals(1, requests("role_create"));
        assertTrue(server.received.stream().anyMatch(r -> "role_login".equals(r.get("path")) && "12".equals(r.get("role_lv"))));
    }

    @Test
    public void exitConfirmedClearsTheUserAndCancelOnlyCloses() throws Exception {
        init();
        register("player");
        channel.showExitDialog(activity);
        click("取消");
        // Cancel keeps the user logged in with uid 10001.
        assertEquals(10001, UserModel.getInstance().getUid());
        channel.showExitDialog(activity);
        click("确定");
        // Confirm clears the uid, tells an ad SDK about the exit and finishes the game activity.
        assertEquals(0, UserModel.getInstance().getUid());
        assertEquals(1, logs("GismSDK", "onExitApp"));
        assertTrue(activity.isFinishing());
    }
}
