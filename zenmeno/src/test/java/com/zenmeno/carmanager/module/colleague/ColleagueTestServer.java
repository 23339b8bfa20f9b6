package com.zenmeno.carmanager.module.colleague;

import android.view.View;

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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The server stand-in with the example data (company 2's peer cars) in this JVM, and company 1's
 * steward logged in to it as the login screen would leave him.
 */
public final class ColleagueTestServer {
    public static final String TOKEN = "colleague-test-token";
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ColleagueTestServer() {
    }

    public static Server start() throws IOException {
        Server server = Server.start(0, Paths.get("../stubs/server/data/example.json"));
        System.setProperty(MyApplication.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    public static void login(Server server) {
        synchronized (server.state()) {
            Account a = server.state().accountByPhone("13800000001");
            a.token = TOKEN;
            a.stewardComId = "1";
        }
        Constants.USER_ID = "10001";
        Constants.TOKEN = TOKEN;
        Constants.STEWARDCOM_ID = "1";
        PrefserHelper.saveStewardUserId("10001");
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

    /** A co-rent order of the steward on the car, booked from the day after tomorrow, in the given status. */
    public static String order(Server server, String vehId, int startDays, String status) {
        synchronized (server.state()) {
            JsonObject car = server.state().cars.stream().filter(c -> State.str(c, "vehId").equals(vehId)).findFirst().orElseThrow();
            LocalDateTime from = LocalDateTime.now().plusDays(startDays).withHour(10).withMinute(0);
            JsonObject o = new JsonObject();
            String no = "TX" + server.state().newId();
            o.addProperty("orderNo", no);
            o.addProperty("status", status);
            o.addProperty("renterComId", "1");
            o.addProperty("renterStewardUserId", "10001");
            o.addProperty("ownerComId", State.str(car, "stewardComId"));
            o.addProperty("ownerStewardUserId", State.str(car, "stewardUserId"));
            for (String k : new String[]{"vehId", "goloVehId", "vehNo", "vehicleBrand", "vehicleModel", "vehicleGearboxModel",
                    "vehicleSeatNum", "carDisplacement", "pickupAddress", "pickupLatitude", "pickupLongitude"}) {
                o.addProperty(k, State.str(car, k));
            }
            o.addProperty("orderZkydTime", State.now());
            o.addProperty("orderBeginTime", State.now());
            o.addProperty("orderPayTime", State.now());
            o.addProperty("orderZkydycBeginTime", from.format(MINUTE));
            o.addProperty("orderZkydycEndTime", from.plusDays(2).format(MINUTE));
            o.addProperty("orderTimeLengthDesc", "2天");
            o.addProperty("orderCostLease", "300.00");
            o.addProperty("orderRealCost", "300.00");
            o.addProperty("stewardUserName", "赵敏");
            o.addProperty("stewardMobilePhone", "13900000009");
            o.addProperty("tenantUserName", "王建国");
            o.addProperty("tenantMobile", "13800000001");
            server.state().fraternityOrders.add(o);
            return no;
        }
    }

    public static String status(Server server, String orderNo) {
        synchronized (server.state()) {
            return server.state().fraternityOrders.stream().filter(o -> State.str(o, "orderNo").equals(orderNo))
                    .map(o -> State.str(o, "status")).findFirst().orElse("");
        }
    }

    /** Runs the main looper until the condition holds (answers come back from the server thread). */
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

    private static String firstText(View v) {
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

    /** Measures and lays the view out on a phone-sized screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowMainLooper().idle();
    }
}
