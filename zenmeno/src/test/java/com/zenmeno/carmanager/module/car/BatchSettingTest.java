/*
 * Drives the batch price screen under Robolectric against the logged-in test server. One test
 * walks through the car picker, the shop picker and the save, then checks the server's car
 * records. The other two check that a zero holiday price and a missing daily price are refused
 * with toasts. The batch activity is built first, and the car-picking activity is built from the
 * intent the batch activity started. The picker's result is handed back by hand through
 * receiveResult, and the server state is read under a lock on server.state().
 */
package com.zenmeno.carmanager.module.car;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.car.batchSet.BatchSetHolidayActivity;
import com.zenmeno.carmanager.module.car.batchSet.BatchSettingAcitivty;
import com.zenmeno.carmanager.module.car.batchSet.SetNumberAcitivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Batch settings — pick cars, a shop and a daily price, save.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchSettingTest extends ServerTestCase {
    @Before
    public void login() {
        // Runs before each test, so every test starts from a login against the inherited server.
        TestServer.login(server);
    }

    @Test
    public void chosenCarsGetTheShopAndThePrice() {
        BatchSettingAcitivty batch = Robolectric.buildActivity(BatchSettingAcitivty.class).setup().get();
        batch.findViewById(R.id.rl_car_number).performClick();
        // Polls until the screen has started an activity for a result; peek leaves the request
        // queued so the next line can take it.
        TestServer.waitFor(() -> shadowOf(batch).peekNextStartedActivityForResult() != null);
        Intent pickCars = shadowOf(batch).getNextStartedActivityForResult().intent;
        assertEquals(SetNumberAcitivity.class.getName(), pickCars.getComponent().getClassName());

        // Built from the captured intent, so the picker gets exactly the extras the batch screen
        // sent.
        SetNumberAcitivity cars = Robolectric.buildActivity(SetNumberAcitivity.class, pickCars).setup().get();
        RecyclerView list = cars.findViewById(R.id.rv_cars);
        // Idling the main looper lets the list fill before its rows are read; the count must then
        // be 12.
        shadowMainLooper().idle();
        assertEquals(12, list.getAdapter().getItemCount());
        // The first two rows: the cars sorted first by the server.
        String first = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_number)).getText().toString();
        String second = ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_number)).getText().toString();
        // Ticking rows 0 and 1 selects the two cars whose plates were just read, which are the
        // plates the server check at the end looks for.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check).performClick();
        cars.findViewById(R.id.bn_ok).performClick();
        shadowMainLooper().idle();
        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        // The result is delivered by hand with null data, yet the label must then read as two
        // chosen cars.
        shadowOf(batch).receiveResult(pickCars, Activity.RESULT_OK, null);
        assertEquals("已选择2辆", ((TextView) batch.findViewById(R.id.tv_car_number)).getText().toString());

        ((EditText) batch.findViewById(R.id.et_rental_price)).setText("199");
        batch.findViewById(R.id.rl_shop).performClick();
        // The shop row opens a SinglePicker dialog; pick(1) selects its second item and confirms,
        // which must set the shop label.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.addapp.pickers.picker.SinglePicker);
        CarTestServer.pick(1);
        assertEquals("宝安机场店", ((TextView) batch.findViewById(R.id.tv_shop)).getText().toString());
        batch.findViewById(R.id.btn_car_rent_save).performClick();

        // Saving must finish the screen before the toast and the server records are checked.
        TestServer.waitFor(batch::isFinishing);
        assertEquals("批量设置成功", ShadowToast.getTextOfLatestToast());
        // Locking server.state() keeps the car list from changing while it is streamed.
        synchronized (server.state()) {
            // Counts cars that have one of the two picked plates and whose price became 199 and
            // shop 102; both must match, so a change to only one car fails the test.
            long changed = server.state().cars.stream()
                    .filter(c -> c.get("vehNo").getAsString().equals(first) || c.get("vehNo").getAsString().equals(second))
                    .filter(c -> c.get("leasePrice").getAsString().equals("199") && c.get("shopId").getAsString().equals("102"))
                    .count();
            assertEquals(2, changed);
        }
    }

    @Test
    public void aZeroHolidayPriceWithoutAdviceEmptiesTheFieldAgain() {
        // As the batch screen opens it before its advice request has answered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchSetHolidayActivity.class)
                .putExtra("advisePriceData", (java.io.Serializable) null).putExtra("springSetPrice", "400");
        BatchSetHolidayActivity holiday = Robolectric.buildActivity(BatchSetHolidayActivity.class, intent).setup().get();
        EditText price = holiday.findViewById(R.id.et_price1);
        // Typing 0 must raise the toast and clear the field; idling the looper runs whatever the
        // text change posts.
        price.setText("0");
        shadowMainLooper().idle();
        assertEquals("价格不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("", price.getText().toString());
    }

    @Test
    public void savingWithoutADailyPriceIsRefused() {
        // Nothing is filled in, so the daily price is empty when save is tapped.
        BatchSettingAcitivty batch = Robolectric.buildActivity(BatchSettingAcitivty.class).setup().get();
        batch.findViewById(R.id.btn_car_rent_save).performClick();
        shadowMainLooper().idle();
        assertEquals("平日价格不能为0", ShadowToast.getTextOfLatestToast());
        // After the refusal the screen must stay open.
        assertFalse(batch.isFinishing());
    }
}
