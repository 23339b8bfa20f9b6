/*
 * Streams an HTTP response body into a file on a background call and turns byte counts into
 * percent progress. downLoadByProgress builds and enqueues one call and keeps it in the call
 * field. cancelRequest sets the canceled flag and cancels that call, and both callbacks read the
 * flag to tell a cancel from a real error. A later download replaces the stored call and clears
 * the flag, so cancelRequest reaches only the newest one.
 */
package com.zenmeno.carmanager.common.manager;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the new apk) with progress. The listener hears every whole percent and then
 * once the outcome: code 0 done, CODE_CANCELED after cancelRequest, any other code a failure with
 * its message. Callbacks come on OkHttp's thread.
 */
public class DownloadInterface {
    public static final int CODE_CANCELED = -9995;
    public static final int CODE_FAILED = -1;

    private final Activity activity;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .build();
    private Call call;
    /**
     * Volatile because cancelRequest runs on the caller's thread while OkHttp's thread reads the
     * flag inside the copy loop.
     */
    private volatile boolean canceled;

    public DownloadInterface(Activity activity) {
        this.activity = activity;
    }

    public void downLoadByProgress(String url, final File file, final OnDownloadListener listener) {
        // Reset first so that a cancel of an earlier download does not stop this one.
        canceled = false;
        call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (canceled) {
                    listener.onResponse(CODE_CANCELED, "已取消下载", file);
                } else {
                    listener.onResponse(CODE_FAILED, e.getMessage(), file);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body reports the HTTP status itself as the code,
                // for example 404, rather than CODE_FAILED.
                if (!response.isSuccessful() || body == null) {
                    listener.onResponse(response.code(), "下载失败(" + response.code() + ")", file);
                    response.close();
                    return;
                }
                // contentLength is -1 when the server sends no length, and then no progress is
                // reported, only the final outcome.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // The flag is checked once per chunk of up to 8 KB. Returning here leaves
                        // the partly written file in place, and the try block still closes both
                        // streams.
                        if (canceled) {
                            listener.onResponse(CODE_CANCELED, "已取消下载", file);
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Multiplying before dividing keeps whole percents: 4,096 of 10,000
                            // bytes gives 409,600 / 10,000 = 40. The long arithmetic keeps large
                            // files from overflowing.
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                listener.onDownloading(percent);
                            }
                        }
                    }
                    out.flush();
                    listener.onResponse(0, "", file);
                } catch (IOException e) {
                    // Cancelling the call mid-read makes the stream throw, so the flag decides
                    // whether this counts as a cancel or a failure.
                    listener.onResponse(canceled ? CODE_CANCELED : CODE_FAILED, canceled ? "已取消下载" : e.getMessage(), file);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancelRequest() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public interface OnDownloadListener {
        void onResponse(int code, String msg, File file);

        void onDownloading(int progress);
    }
}
