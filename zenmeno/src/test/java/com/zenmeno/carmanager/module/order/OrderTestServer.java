package com.zenmeno.carmanager.module.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talritix.carmanager.server.Server;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.TestServer;

import java.io.IOException;

import org.robolectric.shadows.ShadowAlertDialog;

import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The orders of the server stand-in (company 1's, of the example data), and the rows showing them.
 */
final class OrderTestServer {
    private OrderTestServer() {
    }

    /** Puts the orders back as the data file has them, so each test starts from the same orders. */
    static void resetOrders(Server server) throws IOException {
        JsonObject data = TestServer.data();
        synchronized (server.state()) {
            server.state().orders.clear();
            for (JsonElement o : data.getAsJsonArray("orders")) {
                server.state().orders.add(o.getAsJsonObject());
            }
        }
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
}
