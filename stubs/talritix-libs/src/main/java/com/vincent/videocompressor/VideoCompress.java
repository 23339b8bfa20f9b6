/*
 * Stand-in for the video-compressor library (com.vincent.videocompressor), which no registry serves:
 * only the members the Kotlin app calls. It does not re-encode: "compressing" copies the source file
 * to the destination on a background thread, reporting progress and the result on the main thread.
 */
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompress {
    private VideoCompress() {
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /** Writes srcPath to destPath; the listener hears onStart, onProgress (0-100), then onSuccess or onFail. */
    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            boolean ok;
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
                long total = new java.io.File(srcPath).length();
                long done = 0;
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    float percent = total > 0 ? done * 100f / total : 100f;
                    main.post(() -> listener.onProgress(percent));
                }
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
            boolean result = ok;
            main.post(() -> {
                if (result) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }, "VideoCompress").start();
    }
}
