package com.zenmeno.carmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talritix.carmanager.server.Account;
import com.talritix.carmanager.server.Server;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.data.PrefserHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The server stand-in with the example data in this JVM, its console kept (SMS codes), a steward
 * logged in to it as the login screen leaves him, and helpers to wait for its answers and read the
 * screens they make.
 */
public final class TestServer {
    /** The steward 13800000001, admin of company 1. */
    public static final String PHONE = "13800000001";
    public static final String STEWARD_USER_ID = "10001";
    public static final String PASSWORD = "abc12345";
    /** An account of the example data without a password. */
    public static final String PHONE_NO_PASSWORD = "13800000002";
    /** The token login gives the steward PHONE. */
    public static final String TOKEN = token(PHONE);
    public static final Path DATA = Paths.get("../stubs/server/data/example.json");

    private static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();

    private TestServer() {
    }

    /** A fresh server; the app made for the next test talks to it. Its console is kept for codes. */
    public static Server start() throws IOException {
        return start(0);
    }

    /** As start(), on this port (0: any free one). */
    public static Server start(int port) throws IOException {
        Server server = Server.start(port, DATA, new PrintStream(CONSOLE, true, "UTF-8"));
        System.setProperty(MyApplication.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** The example data as the file has it. */
    public static JsonObject data() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The last SMS code the server "sent" to phone (it prints "SMS to PHONE: CODE"), or null. */
    public static String lastCode(String phone) {
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(new String(CONSOLE.toByteArray(), StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** The token login gives the steward with this phone. */
    public static String token(String phone) {
        return "test-token-" + phone;
    }

    /** Issues the token to the steward PHONE and stores the session (company 1) the way the login screen does. */
    public static void login(Server server) {
        login(server, PHONE, "1");
    }

    /**
     * As login(server) for phone, with comId chosen ("" = none chosen yet, as after a login with
     * several companies). The session left by an earlier test is dropped first.
     */
    public static void login(Server server, String phone, String comId) {
        enableClicks();
        Account a;
        synchronized (server.state()) {
            a = server.state().accountByPhone(phone);
            a.token = token(phone);
            a.stewardComId = comId;
        }
        PrefserHelper.clearPrefser();
        Constants.USER_ID = a.stewardUserId;
        Constants.TOKEN = a.token;
        Constants.STEWARDCOM_ID = comId;
        Constants.STEWARDCOM_NAME = "";
        Constants.CHARGEUSER_ID = "";
        Constants.STEWARD_MOBILE_PHONE = phone;
        Constants.COMPANIES = null;
        Constants.STORE_ID = null;
        Constants.STORE_NAME = "全部门店";
        Constants.STORE_INFO = null;
        MyApplication.isShowBanner = false;
        PrefserHelper.setLoggedIn(true);
        PrefserHelper.saveStewardUserId(a.stewardUserId);
        PrefserHelper.saveStewardUserToken(a.token);
        PrefserHelper.saveStewardComId(comId);
        PrefserHelper.saveStewardMobilePhone(phone);
        if (!comId.isEmpty()) {
            // as the home tab leaves a chosen company
            JsonObject company = server.state().company(comId);
            Constants.STEWARDCOM_NAME = State.str(company, "stewardNickName");
            Constants.CHARGEUSER_ID = State.str(company, "chargeUserId");
            PrefserHelper.saveStewardComName(Constants.STEWARDCOM_NAME);
            PrefserHelper.saveStewardNickName(State.str(company, "stewardComName"));
            PrefserHelper.saveChargeUserId(Constants.CHARGEUSER_ID);
        }
        // the privacy terms were accepted at login: the main screen asks nothing
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_GROUP_PrivacyPolicy", 0)
                .edit().putString("PrivacyPolicyVersion", State.str(server.state().config, "protocolVersion")).commit();
    }

    /** No session left over from an earlier test. */
    public static void loggedOut() {
        PrefserHelper.clearPrefser();
        Constants.USER_ID = "";
        Constants.TOKEN = "";
        Constants.STEWARDCOM_ID = "";
        enableClicks();
    }

    /**
     * ButterKnife's click debouncing is one static flag, set again by a post to the main looper; a
     * test that ends before that post runs leaves clicks off for the next one.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FileProvider keeps the folders it serves from its first use, by then those of an earlier
     * test's phone; a test whose photo lies in its own folders forgets them first.
     */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    public static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out; last toast: " + toast());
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

    /**
     * The text of the toast last shown, also for blankj's ToastUtils, which puts its text in a view of
     * its own; "" when none.
     */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        TextView tv = firstText(t.getView());
        return tv == null ? "" : tv.getText().toString();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView tv = firstText(g.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    /** The root views of the windows showing now (activities, dialogs, popups), topmost last. */
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>();
            for (Object v : (List<?>) views.get(instance)) {
                if (((View) v).isShown()) {
                    roots.add((View) v);
                }
            }
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown text view with exactly this text in the topmost window having one; null if none. */
    public static TextView shownText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView v = find(roots.get(i), text, true);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Clicks the view showing this text (the topmost window first) and idles the main looper. */
    public static void tap(String text) {
        View v = shownText(text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowMainLooper().idle();
    }

    /** The view under root (or root) that is a TextView showing text, shown or not; null if none. */
    public static TextView textView(View root, String text) {
        return find(root, text, false);
    }

    private static TextView find(View v, String text, boolean shownOnly) {
        if (shownOnly && !v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView f = find(g.getChildAt(i), text, shownOnly);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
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

    /** The class name of the next activity activity started (left to read again), or null. */
    public static String next(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The next activity a started, past the system's permission requests; null if none. */
    public static Intent nextStarted(Activity a) {
        Intent next;
        do {
            next = shadowOf(a).getNextStartedActivity();
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }
}
