/*
 * Stand-in for the SDK's account and payment server: an in-memory HTTP server on this machine
 * that answers the SDK's form posts as {"code", "msg", "data"}, code 0 for success. It checks the
 * pid and sign of each request and records every one. It never pays an order: the wallet that
 * would is not rebuilt.
 */
package server;

import com.sun.net.httpserver.*;

import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;

public class SdkServer implements HttpHandler {
    /** The init answer; a run may change its values. */
    public final JSONObject init = new JSONObject();
    /** Every request taken: its fields and its "path". */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    /** Orders by id: status, iOSstatus and total_fee in fen. */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final Map<String, String[]> accounts = new HashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final int pid;
    private final String key;
    private HttpServer http;

    public SdkServer(int pid, String key) throws Exception {
        this.pid = pid;
        this.key = key;
        init.put("upgrade", 0).put("upgrade_url", "").put("float_ball_hide", 0)
                .put("identity_pay", 1).put("identity_login", 1).put("bind_phone", 1);
    }

    /** Listens on 127.0.0.1 at the port of the SDK's base URL. */
    public SdkServer start(String baseUrl) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        http.createContext("/", this);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            Map<String, String> fields = new TreeMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            answer = answer(exchange.getRequestURI().getPath().substring(1), fields).toString();
        } catch (Exception e) {
            answer = "{\"code\":500,\"msg\":\"" + e + "\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(String path, Map<String, String> fields) throws Exception {
        Map<String, String> record = new TreeMap<>(fields);
        record.put("path", path);
        received.add(record);
        String sign = fields.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((text + key).getBytes(StandardCharsets.UTF_8));
        if (!String.valueOf(pid).equals(fields.get("pid")) || !String.format("%032x", new BigInteger(1, md5)).equals(sign))
            return reply(1, "签名错误", null);
        String account = fields.get("account");
        String password = fields.get("password");
        String[] known = accounts.get(account);
        if (path.equals("register")) {
            if (account.isEmpty() || password.isEmpty())
                return reply(4, "账号和密码不能为空", null);
            if (known != null)
                return reply(4, "账号已存在", null);
            known = new String[]{password, String.valueOf(10001 + accounts.size())};
            accounts.put(account, known);
            users.put(known[1], new JSONObject().put("uid", Integer.parseInt(known[1])).put("account", account)
                    .put("bind", 0).put("identity", ""));
        }
        if (path.equals("register") || path.equals("login")) {
            if (known == null || !known[0].equals(password))
                return reply(5, "账号或密码错误", null);
            return reply(0, path.equals("login") ? "登录成功" : "注册成功", users.get(known[1]).put("token", UUID.randomUUID().toString()));
        }
        if (path.equals("init"))
            return reply(0, "初始化成功", init);
        JSONObject user = users.get(fields.get("uid"));
        if (user == null || !user.getString("token").equals(fields.get("token")))
            return reply(2, "请先登录", null);
        String idCard = String.valueOf(fields.get("id_card"));
        switch (path) {
            case "logout":
                user.put("token", "");
                return reply(0, "退出成功", null);
            case "bind_phone":
                if (!String.valueOf(fields.get("phone")).matches("1\\d{10}"))
                    return reply(6, "手机号格式错误", null);
                user.put("bind", 1);
                return reply(0, "绑定成功", null);
            case "real_name":
                if (String.valueOf(fields.get("name")).isEmpty() || !idCard.matches("\\d{17}[\\dXx]"))
                    return reply(7, "姓名或身份证号错误", null);
                user.put("identity", idCard);
                return reply(0, "实名认证成功", null);
            case "pre_pay":
                if (user.getString("identity").isEmpty() && Integer.parseInt(fields.get("money")) > 10000)
                    return reply(8, "未实名用户单笔充值不能超过100元", null);
                return reply(0, "可以支付", null);
            case "order":
                String order = "CL" + System.currentTimeMillis() + "_" + orders.size();
                orders.put(order, new JSONObject().put("status", 0).put("iOSstatus", 0)
                        .put("total_fee", Integer.parseInt(fields.get("money"))));
                return reply(0, "下单成功", new JSONObject().put("order", order));
            case "pay_status":
                JSONObject status = orders.get(fields.get("order"));
                return status == null ? reply(3, "订单不存在", null) : reply(0, "查询成功", status);
        }
        return reply(0, "已记录", null);
    }

    private static JSONObject reply(int code, String msg, JSONObject data) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? new JSONObject() : data);
    }
}
