/*
 * A small stand-in for the vendor account SDK's (a sign-in service) toast helper, written from the
 * app's calls. init keeps the application context; the SDK's HttpUtils also uses it for its own
 * session store.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    /**
     * Called once from the Application's onCreate.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * The context given to init.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Must be called on the main thread.
     */
    public static void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
