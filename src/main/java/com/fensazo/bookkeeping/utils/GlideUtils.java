/*
 * Shows a Bitmap in an ImageView, or the errorResId drawable when the bitmap is null. It touches
 * views, so it must be called on the UI thread.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片显示
 */
public class GlideUtils {
    /**
     * 显示 bitmap，为 null 时显示 errorResId
     */
    public static void showBitmapError(Context context, Bitmap bitmap, int errorResId, ImageView imageView) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(errorResId);
        }
    }
}
