/*
 * Tests VehicleNewActivity, a form that sets a car's brand, model and attributes row by row in a
 * RecyclerView and then saves them. The helpers build the screen for a golo vehicle id, scroll a
 * row into view to read or tap it, and drive the SinglePicker that each row opens. chooseFromModel
 * maps its arguments onto rows 1 onward. confirm presses the save button and then the confirm of
 * the dialog that appears. What follows depends on the chosen model: one with shop prices leads to
 * a price list and a start-renting alert; one without leads to a price-setting alert that hands
 * off to WebViewActivity. Each test then checks the car record on the server.
 */
package com.zenmeno.carmanager.module.car;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.google.gson.JsonObject;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.car.carNew.VehicleBrandActivity;
import com.zenmeno.carmanager.module.car.carNew.VehicleNewActivity;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * A car's model through the VehicleApi cascade, the shop price chosen for it, and
 * the save (201 start renting, 202 set a price first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class VehicleNewTest extends ServerTestCase {
    @Before
    public void login() {
        TestServer.login(server);
    }

    private static VehicleNewActivity open(String goloVehId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleNewActivity.class)
                .putExtra(VehicleNewActivity.GOLO_VEH_ID, goloVehId);
        VehicleNewActivity activity = Robolectric.buildActivity(VehicleNewActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView1);
        // The form is ready only when its adapter is set and the loading dialog has closed.
        TestServer.waitFor(() -> rows.getAdapter() != null && !activity.isProgressDialogShowing());
        return activity;
    }

    private static android.view.View row(VehicleNewActivity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.recyclerView1);
        // Scrolling and then idling lays the row out, so that findViewHolderForAdapterPosition
        // returns a holder even for positions that start off screen.
        rows.scrollToPosition(position);
        shadowMainLooper().idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String value(VehicleNewActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tv_option)).getText().toString();
    }

    /** Taps row position and picks item index in the picker it opens (after the lookup, if any). */
    private static void choose(VehicleNewActivity activity, int position, int index) {
        // Remembers the current dialog, so the wait ends only on a newly opened picker, even when
        // the row first fetches its options from the server.
        Dialog before = ShadowDialog.getLatestDialog();
        row(activity, position).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof cn.addapp.pickers.picker.SinglePicker);
        CarTestServer.pick(index);
    }

    /** Picks the rows from model down with the given picker indexes. */
    private static void chooseFromModel(VehicleNewActivity activity, int... indexes) {
        // Row 0 is the brand, so index i goes to row i + 1; eleven indexes cover rows 1 through
        // 11.
        for (int i = 0; i < indexes.length; i++) {
            choose(activity, i + 1, indexes[i]);
        }
    }

    private static AlertDialog shownAlert() {
        // Waits for both the type and the showing state, since an alert may exist before it is
        // displayed.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(VehicleNewActivity activity) {
        activity.findViewById(R.id.bn_confirm).performClick();
        shadowMainLooper().idle();
        // Clicks the confirm button of the dialog that the save button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void anotherModelWithOneOfItsShopPricesIsSavedAndRented() {
        VehicleNewActivity activity = open("3006");
        assertEquals("途观L", value(activity, 1));
        // model 朗逸, 2021, 1.5L, 自动挡, 燃油, 5座, 4门, 92号, not hybrid, not imported, not convertible
        chooseFromModel(activity, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals("朗逸", value(activity, 1));
        assertEquals("自动挡", value(activity, 4));
        assertEquals("否", value(activity, 11));

        confirm(activity);
        // The price dialog appears after a server lookup, so the test waits until the latest
        // dialog holds the price list.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_price) != null);
        Dialog prices = ShadowDialog.getLatestDialog();
        RecyclerView list = prices.findViewById(R.id.rv_price);
        shadowMainLooper().idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Selects the second of the two shop prices, the one saved below as leasePrice 160.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        prices.findViewById(R.id.tv_confirm).performClick();

        AlertDialog ask = shownAlert();
        assertEquals("开始出租", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("开始出租成功", TestServer.toast());
        JsonObject car = CarTestServer.car(server, 1006);
        assertEquals("朗逸", car.get("vehicleModel").getAsString());
        // The gearbox is stored as the server's code "2", not as its label.
        assertEquals("2", car.get("vehicleGearboxModel").getAsString());
        assertEquals("160", car.get("leasePrice").getAsString());
        // A model with a chosen price is saved as READY; the one without in the next test stays
        // UNPUB.
        assertEquals("READY", car.get("vehRentStatus").getAsString());
    }

    @Test
    public void aNewBrandsModelWithoutPriceLeadsToPriceSetting() {
        VehicleNewActivity activity = open("3010");
        // Row 0 opens the brand screen for a result, rather than opening a picker.
        row(activity, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VehicleBrandActivity.class.getName(), pick.intent.getComponent().getClassName());
        VehicleBrandActivity brands = Robolectric.buildActivity(VehicleBrandActivity.class, pick.intent).setup().get();
        ExpandableListView list = brands.findViewById(R.id.expandlistview);
        TestServer.waitFor(() -> list.getExpandableListAdapter() != null);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // Building each group view with a null convertView lets the test read the group's name
            // and click the group named 大众.
            android.view.View group = list.getExpandableListAdapter().getGroupView(g, false, null, list);
            if ("大众".contentEquals(((TextView) group.findViewById(R.id.groupName)).getText())) {
                list.performItemClick(group, g, g);
            }
        }
        // Feeds the brand screen's result code and intent back to the form by hand.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        shadowMainLooper().idle();
        assertEquals("大众", value(activity, 0));
        // Changing the brand clears the model row.
        assertEquals("", value(activity, 1));

        // The year cannot be picked before the model.
        row(activity, 2).performClick();
        assertEquals("请选择车型", TestServer.toast());

        // model 途观L, 2021, 2.0T, 自动挡, 燃油, 7座, 5门, 95号, not hybrid, not imported, not convertible
        chooseFromModel(activity, 1, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0);
        confirm(activity);
        AlertDialog ask = shownAlert();
        assertEquals("立即设置价格", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The price page receives the saved car's id inside the carData JSON.
        assertTrue(web.getStringExtra("carData").contains("\"vehIds\":\"1010\""));
        assertTrue(activity.isFinishing());
        JsonObject car = CarTestServer.car(server, 1010);
        assertEquals("途观L", car.get("vehicleModel").getAsString());
        assertEquals("7", car.get("vehicleSeatNum").getAsString());
        // Like the gearbox, the fuel grade is stored as a server code.
        assertEquals("2", car.get("vehicleGasolineModel").getAsString());
        assertEquals("UNPUB", car.get("vehRentStatus").getAsString());
    }
}
