/*
 * A small stand-in for the vendor account SDK's (a sign-in service) HTTP client, written from the
 * app's calls. Each call is an OkHttp POST of form fields to <base>/sdk/<method>, where base is the
 * system property "bookkeeping.server" (default http://127.0.0.1:8765, the stub server). The reply
 * JSON is parsed with Gson into the callback's type argument. onRequestBefore runs on the calling
 * thread before sending; onSuccess/onError/onFailure are posted to the main thread. The SDK keeps
 * its own session: the phone of the last successful userLogin/userRegister, in the
 * SharedPreferences "geetolsdk", sent with modifyPwd and getHeadImg.
 */
package com.gtdev5.geetolsdk.mylibrary.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Sends an SMS code for tpl ("STP_110151" bind phone, "STP_117364" reset password); the reply's
     * code is the ckey to send with userRegister/forgetPwd.
     */
    public <T> void getVarCode(String phone, String tpl, String sign, BaseCallback<T> callback) {
        post("getVarCode", null, callback, "tel", phone, "tpl", tpl, "sign", sign);
    }

    public <T> void userRegister(String phone, String code, String pwd, String ckey, BaseCallback<T> callback) {
        post("userRegister", phone, callback, "tel", phone, "code", code, "pwd", pwd, "ckey", ckey);
    }

    public <T> void userLogin(String phone, String pwd, BaseCallback<T> callback) {
        post("userLogin", phone, callback, "tel", phone, "pwd", pwd);
    }

    public <T> void forgetPwd(String phone, String code, String pwd, String ckey, BaseCallback<T> callback) {
        post("forgetPwd", null, callback, "tel", phone, "code", code, "pwd", pwd, "ckey", ckey);
    }

    /**
     * Changes the password of the SDK's logged-in phone.
     */
    public <T> void modifyPwd(String oldPwd, String newPwd, BaseCallback<T> callback) {
        post("modifyPwd", null, callback, "tel", session().getString("phone", ""), "oldpwd", oldPwd, "newpwd", newPwd);
    }

    /**
     * The avatar of the SDK's logged-in phone, as base64 PNG text in data.
     */
    public <T> void getHeadImg(String avatarFile, BaseCallback<T> callback) {
        post("getHeadImg", null, callback, "tel", session().getString("phone", ""), "avatar", avatarFile);
    }

    private SharedPreferences session() {
        return ToastUtils.getContext().getSharedPreferences("geetolsdk", Context.MODE_PRIVATE);
    }

    /**
     * loginPhone is saved as the session when the reply's issucc is true (null: no session change).
     */
    private <T> void post(String method, final String loginPhone, final BaseCallback<T> callback, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        final Request request = new Request.Builder()
                .url(System.getProperty("bookkeeping.server", "http://127.0.0.1:8765") + "/sdk/" + method)
                .post(form.build())
                .build();
        final Type type = typeOf(callback);
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliver(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, final Response response) {
                if (!response.isSuccessful()) {
                    final IOException e = new IOException("HTTP " + response.code());
                    response.close();
                    deliver(() -> callback.onError(response, response.code(), e));
                    return;
                }
                try {
                    String body = response.body().string();
                    final T t = gson.fromJson(body, type);
                    if (loginPhone != null) {
                        JsonElement reply = JsonParser.parseString(body);
                        if (reply.isJsonObject() && reply.getAsJsonObject().has("issucc")
                                && reply.getAsJsonObject().get("issucc").getAsBoolean()) {
                            session().edit().putString("phone", loginPhone).apply();
                        }
                    }
                    deliver(() -> callback.onSuccess(response, t));
                } catch (final IOException | RuntimeException e) {
                    deliver(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The T of the anonymous BaseCallback subclass; Object when it is raw.
     */
    private static Type typeOf(BaseCallback<?> callback) {
        Class<?> c = callback.getClass();
        while (c.getSuperclass() != BaseCallback.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
