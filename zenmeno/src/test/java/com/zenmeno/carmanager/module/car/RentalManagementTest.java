/*
 * Exercises the rental screens against the test server, logging in before each test. Each test
 * checks both what the screen shows and the car record the server holds, read back through
 * CarTestServer.car. openRentalManagement starts RentalManagementActivity from three extras and
 * returns only once the server has filled in the shop label. The peer-rent tests reach
 * ColleagueRentActivity through the title's right button. The holiday and no-rent tests start
 * their activities directly from built intents. Tests that change a car each use a different
 * vehId, so one test's saves don't reach another's assertions.
 */
package com.zenmeno.carmanager.module.car;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.car.batchSet.VehicleAdvisePriceData;
import com.zenmeno.carmanager.module.car.rentalManage.ColleagueRentActivity;
import com.zenmeno.carmanager.module.car.rentalManage.NoRentSetActivity;
import com.zenmeno.carmanager.module.car.rentalManage.RentalHolidayActivity;
import com.zenmeno.carmanager.module.car.rentalManage.RentalManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Rental management (shop picker), peer rent, holiday prices and the no-rent
 * calendar, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalManagementTest extends ServerTestCase {
    @Before
    public void login() {
        TestServer.login(server);
    }

    private static RentalManagementActivity openRentalManagement(String vehId, String goloVehId, String vehNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentalManagementActivity.class)
                .putExtra("vehId", vehId).putExtra("goloVehId", goloVehId).putExtra("vehNo", vehNo);
        RentalManagementActivity activity = Robolectric.buildActivity(RentalManagementActivity.class, intent).setup().get();
        TextView shop = activity.findViewById(R.id.tv_shop);
        // The wait rejects both an empty label and the placeholder, so it ends only once the car's
        // actual shop name has arrived.
        TestServer.waitFor(() -> !"请选择".contentEquals(shop.getText()) && shop.getText().length() > 0);
        return activity;
    }

    @Test
    public void shopPickerMovesTheCarToTheChosenShop() {
        RentalManagementActivity activity = openRentalManagement("1001", "3001", "粤B12345");
        assertEquals("科技园店", ((TextView) activity.findViewById(R.id.tv_shop)).getText().toString());

        activity.findViewById(R.id.rl_shop).performClick();
        // The picker opens only after the shop list has loaded; picking index 1 chooses the second
        // entry, which the assertions below expect to be shop 102.
        TestServer.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof cn.addapp.pickers.picker.SinglePicker);
        CarTestServer.pick(1);

        // The save is asynchronous, so the test waits on the server's record rather than on the
        // screen; the shop name is checked after the id has changed.
        TestServer.waitFor(() -> "102".equals(CarTestServer.car(server, 1001).get("shopId").getAsString()));
        assertEquals("宝安机场店", CarTestServer.car(server, 1001).get("shopName").getAsString());
        assertEquals("宝安机场店", ((TextView) activity.findViewById(R.id.tv_shop)).getText().toString());
    }

    @Test
    public void peerRentOpensFromTheTitleAndSavesPricesSwitchAndDiscount() {
        RentalManagementActivity rental = openRentalManagement("1004", "3004", "粤B45678");
        // tv_right is the title bar's right action; getNextStartedActivity consumes the recorded
        // intent.
        rental.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(rental).getNextStartedActivity();
        assertEquals(ColleagueRentActivity.class.getName(), next.getComponent().getClassName());

        // The peer screen is built from the very intent the rental screen sent, so it gets the
        // same extras.
        ColleagueRentActivity peer = Robolectric.buildActivity(ColleagueRentActivity.class, next).setup().get();
        Switch allow = peer.findViewById(R.id.sw_allow);
        assertFalse("the car's peer rent is off", allow.isChecked());
        allow.setChecked(true);
        ((EditText) peer.findViewById(R.id.et_rental_price)).setText("180");
        peer.findViewById(R.id.weekend_chose).performClick();
        // Index 3 in the weekend discount picker gives the 8折 label, which the server later stores
        // as 0.8.
        CarTestServer.pick(3);
        assertEquals("8折", ((TextView) peer.findViewById(R.id.weekend_chose)).getText().toString());
        // Lets queued main-thread work run before the save is clicked.
        shadowMainLooper().idle();
        peer.findViewById(R.id.btn_car_rent_save).performClick();

        // The screen finishes only after a successful save, so finishing marks the end of the
        // round trip.
        TestServer.waitFor(peer::isFinishing);
        assertEquals("同行出租设置保存成功", ShadowToast.getTextOfLatestToast());
        // The checked switch is stored as "1"; the price and the discount follow as strings.
        assertEquals("1", CarTestServer.car(server, 1004).get("isFraternityRent").getAsString());
        assertEquals("180", CarTestServer.car(server, 1004).get("generalFraternityPrice").getAsString());
        assertEquals("0.8", CarTestServer.car(server, 1004).get("weekFraternityDiscount").getAsString());
    }

    @Test
    public void peerRentRefusesAZeroDailyPrice() {
        RentalManagementActivity rental = openRentalManagement("1007", "3007", "粤B78901");
        rental.findViewById(R.id.tv_right).performClick();
        ColleagueRentActivity peer = Robolectric.buildActivity(ColleagueRentActivity.class,
                shadowOf(rental).getNextStartedActivity()).setup().get();
        ((EditText) peer.findViewById(R.id.et_rental_price)).setText("0");
        peer.findViewById(R.id.btn_car_rent_save).performClick();
        // Idling lets any posted validation run before the toast is read.
        shadowMainLooper().idle();

        // The field's own check (when the keyboard is down) or the save check refuses it.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("价格不能为0"));
        assertFalse(peer.isFinishing());
        // Nothing reached the server: the car has no peer price at all, not even a zero one.
        assertFalse(CarTestServer.car(server, 1007).has("generalFraternityPrice"));
    }

    @Test
    public void holidayPricesGoBackToTheCallerAndAZeroPriceKeepsTheScreenOpen() {
        // Gson builds the advice object from JSON; its spring and holiday figures feed the
        // screen's hints.
        VehicleAdvisePriceData advise = new com.google.gson.Gson().fromJson(
                "{\"guideSpringRents\":\"400\",\"maxSpringRentDays\":\"7\",\"guideSpringRentDays\":\"3\","
                        + "\"guideHolidayRents\":\"300\",\"maxHolidayRentDays\":\"5\",\"guideHolidayRentDays\":\"2\"}",
                VehicleAdvisePriceData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentalHolidayActivity.class)
                .putExtra("advisePriceData", advise);
        RentalHolidayActivity activity = Robolectric.buildActivity(RentalHolidayActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_price1)).setText("0");
        // finish() acts as the back action: the screen checks its prices first and, with a zero
        // price, shows the toast and stays open.
        activity.finish();
        assertEquals("价格不能为0", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_price1)).setText("450");
        ((EditText) activity.findViewById(R.id.et_days1)).setText("3");
        // With valid values finish goes through, and the result intent carries the price and the
        // days as strings.
        activity.finish();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("450", shadowOf(activity).getResultIntent().getStringExtra("springSetPrice"));
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("springRentMin"));
    }

    @Test
    public void withoutAdviceTheHolidayScreenStillOpensAndSavesTheDays() {
        // The peer-rent screen passes the advice on as it got it: none when the advice request failed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentalHolidayActivity.class)
                .putExtra("springSetPrice", "450").putExtra("springRentMin", "3");
        RentalHolidayActivity activity = Robolectric.buildActivity(RentalHolidayActivity.class, intent).setup().get();
        // Without advice, asterisks stand where the maximum and suggested day counts would be.
        assertEquals("≤ *天，建议 *天", ((TextView) activity.findViewById(R.id.tip_days1)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_days1)).setText("9");
        activity.finish();
        // The entered 9 comes back unchanged, since no advice applies.
        assertEquals("9", shadowOf(activity).getResultIntent().getStringExtra("springRentMin"));
    }

    @Test
    public void noRentCalendarMarksTheWeekendsOfTheMonthAndSavesThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoRentSetActivity.class).putExtra("vehId", "1011");
        NoRentSetActivity activity = Robolectric.buildActivity(NoRentSetActivity.class, intent).setup().get();
        // Waits until the car's existing no-rent dates have loaded.
        TestServer.waitFor(() -> !activity.isProgressDialogShowing());

        activity.findViewById(R.id.tv_weekend_not_rentable).performClick();
        shadowMainLooper().idle();
        activity.findViewById(R.id.btn_save).performClick();

        // Counts the weekend days of the current month in the default calendar; for example, a
        // 30-day month starting on a Saturday has 5 Saturdays and 5 Sundays, giving 10.
        Calendar day = Calendar.getInstance();
        int weekends = 0;
        for (int d = 1; d <= day.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            int w = day.get(Calendar.DAY_OF_WEEK);
            weekends += w == Calendar.SATURDAY || w == Calendar.SUNDAY ? 1 : 0;
        }
        // weekends is reassigned in the loop, so it is copied into a final variable that the
        // lambda can capture.
        int expected = weekends;
        // Passes CarTestServer.serverHas the condition that the car's saved notRentDates count
        // equals that weekend count.
        CarTestServer.serverHas(() -> CarTestServer.car(server, 1011).getAsJsonArray("notRentDates").size() == expected);
    }
}
