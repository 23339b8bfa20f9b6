package com.zenmeno.carmanager.module.mine;

import com.talritix.carmanager.server.Account;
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

    public void login(String phone, String comId) {
        enableClicks();
        Account a;
        synchronized (server.state()) {
            a = server.state().accountByPhone(phone);
            a.token = TOKEN + phone;
            a.stewardComId = comId;
        }
        Constants.USER_ID = a.stewardUserId;
        Constants.TOKEN = a.token;
        Constants.STEWARDCOM_ID = comId;
        Constants.STORE_ID = null;
        Constants.STORE_NAME = "全部门店";
        PrefserHelper.saveStewardUserId(a.stewardUserId);
        PrefserHelper.saveStewardUserToken(a.token);
        PrefserHelper.saveStewardComId(comId);
        PrefserHelper.saveStewardMobilePhone(phone);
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
                throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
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
}
