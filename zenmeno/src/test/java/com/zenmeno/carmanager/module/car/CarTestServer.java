package com.zenmeno.carmanager.module.car;

import android.app.Dialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talritix.carmanager.server.Account;
import com.talritix.carmanager.server.Server;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.data.PrefserHelper;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The server stand-in with the example data, in this JVM, and a steward of company 1 logged in to
 * it as the login screen would leave him.
 */
final class CarTestServer {
    static final String PHONE = "13800000001";
    static final String STEWARD_USER_ID = "10001";
    static final String TOKEN = "car-test-token";

    private CarTestServer() {
    }

    /** A fresh server; the app made for the next test talks to it. */
    static Server start() throws IOException {
        Server server = Server.start(0, Paths.get("../stubs/server/data/example.json"));
        System.setProperty(MyApplication.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** Issues the token to the steward and stores the session the way the login screen does. */
    static void login(Server server) {
        synchronized (server.state()) {
            Account a = server.state().accountByPhone(PHONE);
            a.token = TOKEN;
            a.stewardComId = "1";
        }
        Constants.USER_ID = STEWARD_USER_ID;
        Constants.TOKEN = TOKEN;
        Constants.STEWARDCOM_ID = "1";
        Constants.STORE_ID = null;
        PrefserHelper.saveStewardUserId(STEWARD_USER_ID);
        PrefserHelper.saveStewardUserToken(TOKEN);
        PrefserHelper.saveStewardComId("1");
        // ButterKnife lets one click through until the main looper runs again; a test that ended
        // right after a click must not swallow the next test's first click.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The car with this vehId, as the server holds it now. */
    static JsonObject car(Server server, int vehId) {
        synchronized (server.state()) {
            return server.state().cars.stream()
                    .filter(c -> State.str(c, "vehId").equals(String.valueOf(vehId)))
                    .findFirst().orElseThrow().deepCopy();
        }
    }

    /** Runs the main looper until the condition holds (answers come back from the server thread). */
    static void waitFor(BooleanSupplier done) {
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

    /**
     * Waits until the server's state shows the request arrived, without running the app's main
     * looper (for answers the app shows with blankj's ToastUtils, which cannot load here).
     */
    static void serverHas(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets half a second pass on the wall clock, as between two taps of a user: ClickUtils drops a
     * form row's tap that comes sooner after the last one (it reads System.currentTimeMillis, which
     * Robolectric's clock does not move).
     */
    static void pauseBetweenTaps() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast, also of one blankj's ToastUtils shows in its own view. */
    static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        android.widget.TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Clicks the text view showing this text in the topmost window (a popup menu or dialog). */
    static void tapInWindow(String text) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<?> roots = (java.util.List<?>) views.get(instance);
            android.view.View found = find((android.view.View) roots.get(roots.size() - 1), text);
            if (found == null) {
                throw new AssertionError("no " + text + " in the top window");
            }
            found.performClick();
            shadowMainLooper().idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static android.view.View find(android.view.View v, String text) {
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

    /** Picks item index in the picker now showing and confirms it (确定). */
    static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        picker.findViewById(android.R.id.button1).performClick();
        shadowMainLooper().idle();
    }
}
