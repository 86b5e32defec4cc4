/*
 * Builds and signs the parameters on the caller's thread, so uid and token are the values at call
 * time. Each call starts a new thread for the I/O, and a Handler on the main looper delivers the
 * callback. Any exception, including a non-JSON answer or one without an int code, leaves code -1
 * and the default message.
 */
package com.calrolix.cl_sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.log.L;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.*;

/**
 * Posts form fields to CL_BASE_URL + path on a background thread and answers on the main thread.
 * Each request carries the pid, the GD, the user and a sign: the MD5 of "k=v&" for each field in
 * name order, then CL_KEY. A network failure answers code -1.
 */
public class HttpUtil {
    public interface Callback {
        void onResult(int code, String msg, JSONObject data);
    }

    public static void post(String path, Map<String, String> fields, Callback callback) {
        CLSdk sdk = CLSdk.getInstance();
        // TreeMap sorts keys by name, and both the signed text and the body use that order; the
        // common keys below overwrite any field with the same name.
        TreeMap<String, String> params = new TreeMap<>(fields);
        // Null values are dropped because URLEncoder.encode throws on null.
        params.values().removeAll(Collections.singleton(null));
        params.put("pid", sdk.getPid() + "");
        params.put("gd", sdk.getGd() + "");
        params.put("uid", UserModel.getInstance().getUid() + "");
        params.put("token", UserModel.getInstance().getToken());
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The signed text uses raw values, before URL encoding. For example, fields {b=2, a=1}
            // with pid 5, gd 3, uid 0 and an empty token give "a=1&b=2&gd=3&pid=5&token=&uid=0&",
            // followed by the key.
            body.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // The sign itself is not part of the signed text.
        String sign = md5(body + sdk.getKey());
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = -1;
            String msg = "网络错误";
            JSONObject data = new JSONObject();
            try {
                // The body sends sign first, then each encoded pair in the same sorted order.
                StringBuilder form = new StringBuilder("sign=" + sign);
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                URL url = new URL(sdk.getSDKParams().getString("CL_BASE_URL") + path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
                // The \A delimiter makes next() return the whole stream; an empty answer throws,
                // which keeps code -1.
                JSONObject json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                code = json.getInt("code");
                msg = json.optString("msg");
                // A missing data value, or one that is not an object, leaves the empty object, so
                // callbacks never get null data.
                if (json.optJSONObject("data") != null)
                    data = json.getJSONObject("data");
            } catch (Exception e) {
                L.e(path + ": " + e);
            }
            // Copied to final locals because the lambda can only capture effectively final
            // variables.
            int c = code;
            String m = msg;
            JSONObject d = data;
            main.post(() -> callback.onResult(c, m, d));
        }).start();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Each byte becomes two lowercase hex digits, which gives a 32-character sign.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
