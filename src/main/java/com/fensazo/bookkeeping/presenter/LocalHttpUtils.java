package com.fensazo.bookkeeping.presenter;

import android.os.Handler;
import android.os.Looper;

import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's own backend client: orders, update data, shared books, book members and the WeChat
 * invitation list. Each call is an OkHttp POST of form fields to <base>/app/<method>, where base is
 * the system property "bookkeeping.server" (default http://127.0.0.1:8765), and always carries the
 * current account number as "account". The reply JSON is parsed with Gson into the callback's type
 * argument; onRequestBefore runs on the calling thread before sending, the other callbacks arrive
 * on the main thread (onError when the HTTP status is not 2xx or the body cannot be parsed).
 * An empty or unknown account is answered with issucc false and code "0x1002".
 */
public class LocalHttpUtils {
    private static final LocalHttpUtils INSTANCE = new LocalHttpUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static LocalHttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Places an order for the plan gid; payType 1 WeChat (OdResultBean), 2 Alipay (ApliyBean).
     */
    public <T> void PostOdOrder(int type, int gid, float amount, int payType, BaseCallback<T> callback) {
        post("PostOdOrder", callback, "type", "" + type, "gid", "" + gid, "amount", "" + amount, "pway", "" + payType);
    }

    /**
     * The account's vip state and the newest app version (UpdateBean).
     */
    public <T> void postUpdate(BaseCallback<T> callback) {
        post("postUpdate", callback);
    }

    /**
     * The members of a shared book (CommonValueBean<List<MemberManagementBean>>).
     */
    public <T> void postGetBookMember(String bookId, BaseCallback<T> callback) {
        post("postGetBookMember", callback, "book_id", bookId);
    }

    /**
     * Removes a member from a shared book; only its administrator may. removeBill is "0" or "1".
     */
    public <T> void postRemoveBookMember(String bookId, String userId, String removeBill, BaseCallback<T> callback) {
        post("postRemoveBookMember", callback, "book_id", bookId, "user_id", userId, "remove_bill", removeBill);
    }

    /**
     * The account's invitation records (CommonValueBean<List<WechatShareBean>>).
     */
    public <T> void getWechatShare(BaseCallback<T> callback) {
        post("getWechatShare", callback);
    }

    /**
     * The shared books the account belongs to (CommonValueBean<List<BookBean>>).
     */
    public <T> void getSharedBooks(BaseCallback<T> callback) {
        post("getSharedBooks", callback);
    }

    /**
     * Registers a book as shared, with the account as its administrator.
     */
    public <T> void postShareBook(String bookId, String bookName, BaseCallback<T> callback) {
        post("postShareBook", callback, "book_id", bookId, "book_name", bookName);
    }

    /**
     * Joins the account to a shared book; data is the book (CommonValueBean<BookBean>).
     */
    public <T> void postJoinBook(String bookId, BaseCallback<T> callback) {
        post("postJoinBook", callback, "book_id", bookId);
    }

    private <T> void post(String method, final BaseCallback<T> callback, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        form.add("account", SharedPreferenceUtils.getInstance().getAccountNumber());
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        final Request request = new Request.Builder()
                .url(System.getProperty("bookkeeping.server", "http://127.0.0.1:8765") + "/app/" + method)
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
                    final T t = gson.fromJson(response.body().string(), type);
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
