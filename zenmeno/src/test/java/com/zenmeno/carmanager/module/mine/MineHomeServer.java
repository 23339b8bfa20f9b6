package com.zenmeno.carmanager.module.mine;

import com.google.gson.JsonObject;
import com.talritix.carmanager.server.Account;
import com.talritix.carmanager.server.Server;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.data.PrefserHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The server stand-in with the example data, in this JVM, its console kept (SMS codes), and the
 * steward 13800000001 (admin of company 1) logged in as the login screen leaves him.
 */
public final class MineHomeServer {
    public static final String PHONE = "13800000001";
    public static final String STEWARD_USER_ID = "10001";
    public static final String TOKEN = "mine-home-token";

    public final Server server;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();

    private MineHomeServer(int port) throws IOException {
        server = Server.start(port, Paths.get("../stubs/server/data/example.json"),
                new PrintStream(console, true, StandardCharsets.UTF_8));
        System.setProperty(MyApplication.SERVER_PROPERTY, server.baseUrl());
    }

    /** A fresh server; the app made for the next test talks to it. */
    public static MineHomeServer start() throws IOException {
        return new MineHomeServer(0);
    }

    /** Stops this server and starts a fresh one on the same port (the app keeps its address). */
    public MineHomeServer restart() throws IOException {
        int port = java.net.URI.create(server.baseUrl()).getPort();
        try {
            server.stop();
        } catch (IllegalStateException alreadyStopped) {
            // stopped by the test
        }
        return new MineHomeServer(port);
    }

    public void stop() {
        server.stop();
    }

    /** Issues the token to the steward and stores the session the way the login screen does. */
    public void login() {
        login(PHONE, "1");
    }

    /**
     * As login() for phone, with comId chosen ("" = none chosen yet, as after a login with several
     * companies). The session left by an earlier test is dropped first.
     */
    public void login(String phone, String comId) {
        enableClicks();
        Account a;
        synchronized (server.state()) {
            a = server.state().accountByPhone(phone);
            a.token = TOKEN + phone;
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

    /**
     * ButterKnife's click debouncing is one static flag, set again by a post to the main looper; a
     * test that ends before that post runs leaves clicks off for the next one.
     */
    static void enableClicks() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last SMS code the server "sent" to phone. */
    public String lastCode(String phone) {
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(console.toString(StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        if (code == null) {
            throw new AssertionError("no code sent to " + phone);
        }
        return code;
    }

    /** Runs the main looper until the condition holds (answers come back from the network thread). */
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
     * its own.
     */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : firstText(t.getView());
    }

    private static String firstText(android.view.View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String s = firstText(g.getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The root views of the windows showing now (activities, dialogs, popups), topmost last. */
    public static java.util.List<android.view.View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<android.view.View> roots = new java.util.ArrayList<>();
            for (Object v : (java.util.List<?>) views.get(instance)) {
                if (((android.view.View) v).isShown()) {
                    roots.add((android.view.View) v);
                }
            }
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown text view with exactly this text in the topmost window having one; null if none. */
    public static android.view.View shownText(String text) {
        java.util.List<android.view.View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            android.view.View v = find(roots.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Clicks the view showing this text (the topmost window first) and idles the main looper. */
    public static void tap(String text) {
        android.view.View v = shownText(text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof android.view.View) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        shadowMainLooper().idle();
    }

    private static android.view.View find(android.view.View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The phone's shared storage (Robolectric's phone has none: Environment.isExternalStorageManager
     * reads its first volume), with all-files access granted in the system settings or not.
     */
    public static void storage(boolean allFilesAccess) {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated-0");
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.app.AppOpsManager ops = app.getSystemService(android.app.AppOpsManager.class);
        org.robolectric.Shadows.shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allFilesAccess ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    /** How many pictures the gallery folder holds. */
    public static int pictures() {
        java.io.File[] files = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? 0 : files.length;
    }

    /** The next activity a started, past the system's permission requests; null if none. */
    public static android.content.Intent nextStarted(android.app.Activity a) {
        android.content.Intent next;
        do {
            next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }
}
