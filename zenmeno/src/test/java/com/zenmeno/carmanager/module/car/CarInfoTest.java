/*
 * Fills in a car's model details on CarInfoActivity against the test server and checks what the
 * save leads to. For one car, a start-renting prompt appears and the car becomes READY with the
 * chosen values stored. For the other, a set-price prompt opens a web page and leaves the car
 * SUSPEND. open waits for the form to load, choose and pickBrand drive the pickers, and every tap
 * on a form row first waits out the app's tap throttling. Picker indexes are positions in the
 * lists the server returns.
 */
package com.zenmeno.carmanager.module.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.google.gson.JsonObject;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.car.carCreate.CarBrandActivity;
import com.zenmeno.carmanager.module.car.carCreate.CarInfoActivity;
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
 * Completing a car's model information (brand, model, year, displacement from the
 * catalogue, gearbox and the other fields); the save answers 201 (start renting) or 202 (set a
 * price first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CarInfoTest extends ServerTestCase {
    @Before
    public void login() {
        TestServer.login(server);
    }

    /**
     * Opens the form for a car id and returns once row 100 shows the expected plate, which marks
     * the car's data as loaded.
     */
    private static CarInfoActivity open(String goloVehId, String vehNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoActivity.class).putExtra("goloVehId", goloVehId);
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class, intent).setup().get();
        TestServer.waitFor(() -> vehNo.equals(label(activity, 100)));
        return activity;
    }

    /**
     * Reads a form row's option text; rows are looked up by numeric view id.
     */
    private static String label(Activity activity, int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.tv_option)).getText().toString();
    }

    /** Taps a row and picks item index in the picker it opens. */
    private static void choose(Activity activity, int rowId, int index) {
        CarTestServer.pauseBetweenTaps();
        activity.findViewById(rowId).performClick();
        // isShowing is also checked, since the latest dialog can be the previous row's picker,
        // already dismissed.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.addapp.pickers.picker.SinglePicker
                && ShadowDialog.getLatestDialog().isShowing());
        CarTestServer.pick(index);
    }

    private static void pickBrand(CarInfoActivity activity, String name) {
        CarTestServer.pauseBetweenTaps();
        activity.findViewById(11).performClick();
        // The brand row starts CarBrandActivity for a result, which is checked before the screen
        // is built from that intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CarBrandActivity.class.getName(), pick.intent.getComponent().getClassName());
        CarBrandActivity brands = Robolectric.buildActivity(CarBrandActivity.class, pick.intent).setup().get();
        ExpandableListView list = brands.findViewById(R.id.expandlistview);
        // The adapter appears once the brand list has loaded, so the groups are walked only after
        // that.
        TestServer.waitFor(() -> list.getExpandableListAdapter() != null);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // Each group view is built fresh from the adapter to read its name, and the matching
            // group is clicked; a name found nowhere leaves the brand screen open, so the assert
            // below fails.
            android.view.View row = list.getExpandableListAdapter().getGroupView(g, false, null, list);
            if (name.contentEquals(((TextView) row.findViewById(R.id.groupName)).getText())) {
                list.performItemClick(row, g, g);
            }
        }
        assertTrue(brands.isFinishing());
        // The brand screen's result is delivered by hand, then the looper runs so the form can
        // update its brand row.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        shadowMainLooper().idle();
    }

    @Test
    public void chosenModelIsSavedAndTheCarStartsRenting() {
        CarInfoActivity activity = open("3008", "粤B89012");
        // The brand comes first: the model row is refused until a brand is set, as the second test
        // shows.
        pickBrand(activity, "丰田");
        assertEquals("丰田", label(activity, 11));
        choose(activity, 22, 0);
        assertEquals("卡罗拉", label(activity, 22));
        choose(activity, 33, 0);
        choose(activity, 44, 0);
        assertEquals("1.2T", label(activity, 44));
        // Each pick is an item index within that row's list; the record checked at the end holds
        // the stored codes, not the labels, so the door row's 4门 is saved as 4.
        choose(activity, 55, 1);
        choose(activity, 66, 0);
        choose(activity, 77, 1);
        choose(activity, 1112, 2);
        choose(activity, 88, 1);
        choose(activity, 99, 1);
        choose(activity, 1111, 1);
        assertEquals("4门", label(activity, 1112));
        assertEquals("95号汽油", label(activity, 88));

        activity.findViewById(R.id.bn_confirm).performClick();
        // The save answers with a dialog, and its positive button's text tells which answer came
        // back.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("开始出租", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting must finish the form and toast success.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("开始出租成功", TestServer.toast());

        // car returns a deep copy, so these asserts read the record as it stood at this point.
        JsonObject car = CarTestServer.car(server, 1008);
        assertEquals("READY", car.get("vehRentStatus").getAsString());
        assertEquals("2", car.get("vehicleGearboxModel").getAsString());
        assertEquals("5", car.get("vehicleSeatNum").getAsString());
        assertEquals("4", car.get("vehicleDoorNum").getAsString());
        assertEquals("2", car.get("vehicleGasolineModel").getAsString());
        assertEquals("2", car.get("isEntrance").getAsString());
        assertEquals("605", car.get("modelId").getAsString());
    }

    @Test
    public void aModelWithoutPriceLeadsToPriceSetting() {
        CarInfoActivity activity = open("3012", "粤B24680");
        // The model cannot be changed before a brand is chosen here.
        CarTestServer.pauseBetweenTaps();
        // Tapped without choose, because no picker opens; the form only toasts.
        activity.findViewById(22).performClick();
        assertEquals("请先选择车辆品牌", TestServer.toast());

        choose(activity, 99, 1);
        choose(activity, 1111, 1);
        // Choosing rows 99 and 1111 must be enough to make confirm clickable for this car.
        assertTrue(activity.findViewById(R.id.bn_confirm).isClickable());
        activity.findViewById(R.id.bn_confirm).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("立即设置价格", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the web page and finishes the form; idling lets both happen
        // before they are checked.
        shadowMainLooper().idle();

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("#/setPrice"));
        // The car's id 1012 reaches the page in the carData extra as vehIds.
        assertTrue(web.getStringExtra("carData").contains("\"vehIds\":\"1012\""));
        assertTrue(activity.isFinishing());
        // The save must still store isRoadster 2, and the car must stay SUSPEND.
        assertEquals("2", CarTestServer.car(server, 1012).get("isRoadster").getAsString());
        assertEquals("SUSPEND", CarTestServer.car(server, 1012).get("vehRentStatus").getAsString());
    }
}
