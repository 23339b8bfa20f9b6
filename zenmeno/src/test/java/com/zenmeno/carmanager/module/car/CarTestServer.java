package com.zenmeno.carmanager.module.car;

import android.app.Dialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talritix.carmanager.server.Server;
import com.talritix.carmanager.server.State;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The cars of the server stand-in, and the waits and taps the car screens need.
 */
final class CarTestServer {
    private CarTestServer() {
    }

    /** The car with this vehId, as the server holds it now. */
    static JsonObject car(Server server, int vehId) {
        synchronized (server.state()) {
            return server.state().cars.stream()
                    .filter(c -> State.str(c, "vehId").equals(String.valueOf(vehId)))
                    .findFirst().orElseThrow().deepCopy();
        }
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

    /** Picks item index in the picker now showing and confirms it (确定). */
    static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        picker.findViewById(android.R.id.button1).performClick();
        shadowMainLooper().idle();
    }
}
