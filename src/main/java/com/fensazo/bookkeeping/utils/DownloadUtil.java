/*
 * Downloads a URL into a directory with one shared OkHttpClient, streaming the body into a file
 * named after the URL's last path segment. The call is enqueued, so the OkHttp callbacks, and the
 * listener calls made from them, run on OkHttp's worker thread. Progress arrives through
 * onDownloading, and the download ends with onDownloadFailed or with onDownloadSuccess carrying
 * the saved file.
 */
package com.fensazo.bookkeeping.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（OkHttp）。在工作线程下载，回调也在工作线程。
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Lazily creates one shared instance, so all downloads reuse the same client.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url     下载地址
     * @param saveDir 保存目录，文件名取地址最后一段
     */
    public void download(String url, String saveDir, OnDownloadListener listener) {
        Request request;
        // Request.Builder.url throws IllegalArgumentException for a malformed or non-HTTP URL.
        // That case is reported as a failure synchronously on the caller's thread.
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LogUtils.i("下载地址错误：" + url);
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as a failure. The response is closed
                // to release its connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(saveDir);
                // The result of mkdirs is not checked. If the directory cannot be made, opening
                // the file throws an IOException, which the catch below reports as a failure.
                dir.mkdirs();
                File file = new File(dir, getNameFromUrl(url));
                byte[] buf = new byte[8192];
                // contentLength is -1 when the server sends no length; then the total > 0 check
                // suppresses all progress calls.
                long total = body.contentLength();
                long sum = 0;
                // Starting at -1 lets the first 0 percent be reported too.
                int progress = -1;
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is reported only when the whole percent changes. Example: total
                        // 2000 and sum 1000 give 1000*100/2000 = 50. The multiply happens in long
                        // before the divide, so large files keep precision.
                        if (total > 0 && (int) (sum * 100 / total) != progress) {
                            progress = (int) (sum * 100 / total);
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    LogUtils.i("下载失败：" + e);
                    listener.onDownloadFailed();
                    return;
                } finally {
                    // The response closes on both the success path and the failure path, after
                    // try-with-resources has closed both streams.
                    response.close();
                }
                listener.onDownloadSuccess(file);
            }
        });
    }

    private static String getNameFromUrl(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // Example: "a/b/app.apk?x=1" loses its query and yields "app.apk". A URL ending in '/'
        // leaves an empty name and falls back to download.apk.
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download.apk" : name;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度 0-100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
