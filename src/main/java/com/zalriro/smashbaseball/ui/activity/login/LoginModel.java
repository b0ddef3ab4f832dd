/*
 * Sends the sign-in form on a new background thread and parses the reply as JSON. It then posts
 * the outcome to the main thread, so the callback can touch views. post does the HTTP exchange,
 * and login turns its result, or a failure, into an onSuccess or onFail call.
 */
package com.zalriro.smashbaseball.ui.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalriro.smashbaseball.R;
import com.zalriro.smashbaseball.ui.beans.UserInfoBean;
import com.zalriro.tools.utils.UIUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Signs in at the account server (its base address is the account_server string): posts account,
 * password and type to login off the main thread. The server answers
 * {"code": 0, "data": user} on success, else another code and a msg.
 */
public class LoginModel implements LoginContract.Model {
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread calls login.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void login(final String account, final String password, final String type,
                      final LoginContract.Callback callback) {
        // The address is read on the calling thread. It is the account_server string with "login"
        // appended directly, so that string must carry its own trailing separator.
        final String address = UIUtils.getString(R.string.account_server) + "login";
        // Each call starts a new thread, and nothing here limits how many sign-ins run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject answer = null;
                try {
                    // Each value is URL-encoded so that characters such as & or = in a value don't
                    // split the form; for example, the password a&b is sent as a%26b.
                    answer = post(address, "account=" + URLEncoder.encode(account, "UTF-8")
                            + "&password=" + URLEncoder.encode(password, "UTF-8")
                            + "&type=" + URLEncoder.encode(type, "UTF-8"));
                } catch (IOException | RuntimeException e) {
                    // Logs the failure and leaves answer null, which the main-thread step reports
                    // as request_fail. RuntimeException is caught as well, so a reply that isn't a
                    // JSON object ends as a failure instead of ending the thread.
                    Log.w("LoginModel", address, e);
                }
                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final variables, and answer is assigned inside the try.
                final JsonObject result = answer;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFail(UIUtils.getString(R.string.request_fail));
                        } else if (result.get("code").getAsInt() == 0) {
                            // Gson maps the fields of data onto UserInfoBean by field name: uid,
                            // nickName and email.
                            callback.onSuccess(new Gson().fromJson(result.get("data"), UserInfoBean.class));
                        } else {
                            callback.onFail(result.get("msg").getAsString());
                        }
                    }
                });
            }
        }).start();
    }

    private static JsonObject post(String address, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // With output enabled, HttpURLConnection sends a POST that carries the form as its
            // body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and closed before the reply is read. getInputStream throws
            // IOException on an HTTP error status, which login reports as a failure.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            }
        } finally {
            // Runs on every path, including a thrown IOException, so the connection is released
            // either way.
            connection.disconnect();
        }
    }
}
