/*
 * Saves bitmaps as PNG files named bitmap_<key>.png in the app's private files directory and reads
 * them back, with the key selecting the file. getBitmap returns defValue when the file is missing
 * or does not decode. putBitmap with null removes the file instead of writing.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 按 key 缓存图片（如头像 "HeadPortrait"），以 PNG 保存在应用的 files 目录
 */
public class ShareBitmapUtils {

    public static Bitmap getBitmap(Context context, String key, Bitmap defValue) {
        File file = getFile(context, key);
        if (!file.exists()) {
            return defValue;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        return bitmap == null ? defValue : bitmap;
    }

    /**
     * 保存图片，bitmap 为 null 时删除缓存
     */
    public static void putBitmap(Context context, String key, Bitmap bitmap) {
        File file = getFile(context, key);
        if (bitmap == null) {
            // For a missing file, delete simply returns false, and that result is ignored.
            file.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.i("保存图片失败：" + e);
        }
    }

    private static File getFile(Context context, String key) {
        return new File(context.getFilesDir(), "bitmap_" + key + ".png");
    }
}
