/*
 * Shows at most one modal loading dialog at a time, built in code as a spinner over a label.
 * showDialog closes any earlier dialog first and remembers the activity it was shown from.
 * dissDialog uses that activity to skip dismissing when it has been destroyed.
 */
package com.fensazo.bookkeeping.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载对话框（模态，不可取消）
 */
public class DialogUtils {
    private static Dialog dialog;
    /**
     * 显示加载框的页面
     */
    private static Activity owner;

    public static void showDialog(Context context) {
        dissDialog();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; at density 2 this is 48.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setGravity(Gravity.CENTER);
        layout.addView(text);

        // Only an Activity can be checked for destruction. Any other context leaves owner null,
        // and the dialog is then dismissed whenever it is showing.
        owner = context instanceof Activity ? (Activity) context : null;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 关闭加载框；没有显示或所在页面已销毁时什么也不做
     */
    public static void dissDialog() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
            dialog.dismiss();
        }
        // References are dropped even when dismiss is skipped, so the next showDialog starts
        // fresh.
        dialog = null;
        owner = null;
    }
}
