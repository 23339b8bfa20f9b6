package com.zenmeno.carmanager.module.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talritix.carmanager.server.Account;
import com.talritix.carmanager.server.Server;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.data.PrefserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The server stand-in with the example data (company 1's orders) in this JVM, and its steward
 * logged in as the login screen would leave him.
 */
final class OrderTestServer {
    static final String TOKEN = "order-test-token";
    private static final String DATA = "../stubs/server/data/example.json";

    private OrderTestServer() {
    }

    static Server start() throws IOException {
        Server server = Server.start(0, Paths.get(DATA));
        System.setProperty(MyApplication.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** Puts the orders back as the data file has them, so each test starts from the same orders. */
    static void resetOrders(Server server) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (server.state()) {
            server.state().orders.clear();
            for (JsonElement o : data.getAsJsonArray("orders")) {
                server.state().orders.add(o.getAsJsonObject());
            }
        }
    }

    static void login(Server server) {
        synchronized (server.state()) {
            Account a = server.state().accountByPhone("13800000001");
            a.token = TOKEN;
            a.stewardComId = "1";
        }
        Constants.USER_ID = "10001";
        Constants.TOKEN = TOKEN;
        Constants.STEWARDCOM_ID = "1";
        Constants.STORE_ID = "";
        PrefserHelper.saveStewardUserId("10001");
        PrefserHelper.saveStewardUserToken(TOKEN);
        PrefserHelper.saveStewardComId("1");
    }

    /** The order as the server holds it now. */
    static JsonObject order(Server server, String orderNo) {
        synchronized (server.state()) {
            return server.state().orders.stream().filter(o -> State.str(o, "orderNo").equals(orderNo))
                    .findFirst().orElseThrow().deepCopy();
        }
    }

    static String field(Server server, String orderNo, String key) {
        return State.str(order(server, orderNo), key);
    }

    /** Runs the main looper until the condition holds (answers come back from the server thread). */
    static void waitFor(BooleanSupplier done) {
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

    /** The row at position, laid out in a list tall enough for every row. */
    static View row(RecyclerView list, int position) {
        shadowMainLooper().idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for an AlertDialog showing a message with this text. */
    static android.app.AlertDialog dialogWith(String text) {
        waitFor(() -> {
            android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && shadowOf(d).getMessage() != null
                    && shadowOf(d).getMessage().toString().contains(text);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The position of the order's row in the list now showing. */
    static int position(OrderAdapter adapter, String orderNo) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (orderNo.equals(adapter.getData().get(i).getOrderNo())) return i;
        }
        throw new AssertionError(orderNo + " not listed");
    }

    /** The text of the latest toast, also of one blankj's ToastUtils shows in a view of its own. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        android.widget.TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
