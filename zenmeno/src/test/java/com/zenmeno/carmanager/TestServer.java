package com.zenmeno.carmanager;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import android.content.Intent;

import com.talritix.carmanager.server.Server;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.data.PrefserHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The server stand-in in this JVM for the way-in tests, and helpers to wait for its answers.
 */
public final class WayInServer {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";
    /** An account of the example data without a password. */
    public static final String PHONE_NO_PASSWORD = "13800000002";

    private WayInServer() {
    }

    private static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();

    /** A fresh server; the app made for the next test talks to it. Its console is kept for codes. */
    public static Server start() throws IOException {
        Server server = Server.start(0, Paths.get("../stubs/server/data/example.json"), new PrintStream(CONSOLE, true, "UTF-8"));
        System.setProperty(MyApplication.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** The last SMS code the server "sent" to phone (it prints "SMS to PHONE: CODE"). */
    public static String lastCode(String phone) {
        String out = new String(CONSOLE.toByteArray(), StandardCharsets.UTF_8);
        String mark = "SMS to " + phone + ": ";
        int i = out.lastIndexOf(mark);
        return i < 0 ? null : out.substring(i + mark.length(), i + mark.length() + 4);
    }

    /** No session left over from an earlier test. */
    public static void loggedOut() {
        PrefserHelper.clearPrefser();
        Constants.USER_ID = "";
        Constants.TOKEN = "";
        Constants.STEWARDCOM_ID = "";
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    public static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowMainLooper().idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowMainLooper().idle();
    }

    /** The showing dialog whose text view tv_msg starts with text, or null. */
    public static Dialog dialogSaying(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.tv_msg);
            if (d.isShowing() && msg != null && msg.getText().toString().startsWith(text)) {
                return d;
            }
        }
        return null;
    }

    /** The class name of the next activity activity started, or null. */
    public static String next(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
