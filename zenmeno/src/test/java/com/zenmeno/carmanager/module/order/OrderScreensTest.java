/*
 * Drives the order screens under Robolectric against the test server and checks both what each
 * screen shows and what it writes back to the server's order records. Before each test, the orders
 * are reset from the data file and a login is made, so an edit in one test never leaks into the
 * next. Each test builds one activity from an intent carrying an order number, then waits with
 * waitFor for the asynchronous load to fill a view. It then taps views or feeds dialog and picker
 * results, and reads the saved order through OrderTestServer.field or OrderTestServer.order. After
 * a toast or click, the main looper is idled so that posted work runs before the next step.
 */
package com.zenmeno.carmanager.module.order;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.order.renewal.RenewalActivity;
import com.zenmeno.carmanager.module.order.renewal.RenewalRecordsActivity;
import com.zenmeno.carmanager.module.order.renewal.RenewalTimeSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.zenmeno.carmanager.module.order.OrderTestServer.field;
import static com.zenmeno.carmanager.module.order.OrderTestServer.row;
import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Searching orders, the order detail, the fee detail and end-time
 * screens, modifying an unpaid order, deposit deductions and refund times, commenting a tenant,
 * changing a clashing order's car and pricing a renewal, each against the server's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends ServerTestCase {
    /**
     * Resetting the orders first means every test sees the same starting order data, whatever
     * earlier tests saved.
     */
    @Before
    public void login() throws Exception {
        OrderTestServer.resetOrders(server);
        TestServer.login(server);
    }

    /**
     * Builds an explicit intent for the given activity class with a single string extra; callers
     * chain further extras onto the returned intent.
     */
    private static Intent intent(Class<?> screen, String key, String orderNo) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, orderNo);
    }

    @Test
    public void searchFindsTheOrderByPlate() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the search text is typed.
        SelectOrderActivity search = Robolectric.buildActivity(SelectOrderActivity.class).setup().get();
        EditText key = search.findViewById(R.id.et_search_key);
        key.setText("粤B90123");
        // Firing the IME search action stands in for pressing search on the keyboard, which is
        // what starts the lookup by plate.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.order_list);
        // The adapter is filled by an asynchronous request, so the test polls until exactly one
        // match is listed before reading row 0.
        waitFor(() -> ((OrderAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("ZD2026121100007", ((TextView) row(list, 0).findViewById(R.id.tv_order_number)).getText().toString());
    }

    @Test
    public void detailShowsTheOrderAndCancelsItWithTheChosenReason() {
        ODetailActiviy detail = Robolectric.buildActivity(ODetailActiviy.class,
                intent(ODetailActiviy.class, "orderNo", "ZD2026121400003")).setup().get();
        TextView number = detail.findViewById(R.id.tv_orderid);
        // The order number view stays empty until the detail request returns, so a non-empty text
        // marks the load as done.
        waitFor(() -> number.getText().length() > 0);
        assertEquals("ZD2026121400003", number.getText().toString());
        assertEquals("粤B78901", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());

        detail.findViewById(R.id.bn_cancelorder).performClick();
        // The cancel button opens an AlertDialog, which may appear only after queued work has run,
        // so the test waits for it to exist.
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog cancel = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the r2 reason updates the suggested penalty line in the same dialog, which is
        // checked before confirming.
        cancel.findViewById(R.id.r2).performClick();
        assertEquals("建议收取租客违约金：0元", ((TextView) cancel.findViewById(R.id.textView10)).getText().toString());
        cancel.findViewById(R.id.confirm).performClick();
        // The cancel only counts once the server's stored status field reads "12".
        waitFor(() -> "12".equals(field(server, "ZD2026121400003", "status")));
    }

    @Test
    public void modifyRejectsAZeroRentThenSavesTheNewRent() {
        ModifyOrderActivity modify = Robolectric.buildActivity(ModifyOrderActivity.class,
                intent(ModifyOrderActivity.class, "orderNo", "ZD2026121500001")).setup().get();
        EditText rent = modify.findViewById(R.id.etRent);
        waitFor(() -> rent.getText().length() > 0);
        // Rent 440.00 and the coupon line -30.00 come from the order as loaded, before any edit.
        assertEquals("440.00", rent.getText().toString());
        assertEquals("-30.00", ((TextView) modify.findViewById(R.id.tv_coupon_one)).getText().toString());

        rent.setText("0");
        modify.findViewById(R.id.btnModifyOrder).performClick();
        assertEquals("租金要大于0元哦～", ShadowToast.getTextOfLatestToast());
        // Idling drains the work queued by the rejected save, so the next edit starts from a
        // settled screen.
        shadowMainLooper().idle();

        rent.setText("500");
        // The total is recomputed as the rent is typed. Rent 500 gives 640.00, so the charges
        // other than rent, coupon included, net 140 here.
        assertEquals("640.00", ((TextView) modify.findViewById(R.id.tvOrderRealCost)).getText().toString());
        modify.findViewById(R.id.btnModifyOrder).performClick();
        waitFor(modify::isFinishing);
        // The rent is stored as typed ("500"), while the total is stored with two decimals.
        assertEquals("500", field(server, "ZD2026121500001", "orderCostLease"));
        assertEquals("640.00", field(server, "ZD2026121500001", "orderCostTotal"));
    }

    @Test
    public void aPercentageCouponTakesItsShareOffTheRent() {
        // Takes the same lock that OrderTestServer holds around the order list, so the coupon is
        // added while no other access to that list is under way.
        synchronized (server.state()) {
            // orElseThrow makes the test fail at once if the order number is missing from the
            // reset data.
            server.state().orders.stream().filter(o -> "ZD2026121500001".equals(State.str(o, "orderNo"))).findFirst().orElseThrow()
                    .add("coupons", JsonParser.parseString("[{\"couponDiscountType\": \"2\", \"couponProfitAmount\": \"0.80\", \"couponAmount\": \"0\"}]"));
        }
        ModifyOrderActivity modify = Robolectric.buildActivity(ModifyOrderActivity.class,
                intent(ModifyOrderActivity.class, "orderNo", "ZD2026121500001")).setup().get();
        EditText rent = modify.findViewById(R.id.etRent);
        waitFor(() -> rent.getText().length() > 0);
        // A couponDiscountType "2" coupon with couponProfitAmount 0.80 shows as a rate: 0.80
        // becomes "8.00" followed by the rate suffix.
        assertEquals("8.00折", ((TextView) modify.findViewById(R.id.tv_coupon_one)).getText().toString());

        rent.setText("100");
        // With rent 100 under this coupon, the test expects a total of 250.00.
        assertEquals("250.00", ((TextView) modify.findViewById(R.id.tvOrderRealCost)).getText().toString());
    }

    @Test
    public void commentNeedsStarsThenSavesLabelsAndText() {
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                intent(CommentActivity.class, "orderNo", "ZD2026120500010")).setup().get();
        RecyclerView labels = comment.findViewById(R.id.mRecyclerView);
        // The eight label rows come from a request, so the commit button is only pressed once all
        // of them are bound.
        waitFor(() -> labels.getAdapter().getItemCount() == 8);
        comment.findViewById(R.id.bn_commit).performClick();
        // A commit with no stars set is refused with a toast, and nothing is saved.
        assertEquals("评分不能为空", ShadowToast.getTextOfLatestToast());

        // row() measures and lays out the list large enough for every row, so row 1 has a view
        // that can be clicked.
        row(labels, 1).performClick();
        ((RatingBar) comment.findViewById(R.id.ratingsCar)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("按时还车，车内整洁");
        comment.findViewById(R.id.bn_commit).performClick();
        waitFor(comment::isFinishing);
        // The server marks the order commented only after a commit that has stars.
        assertEquals("1", field(server, "ZD2026120500010", "stewardIsComment"));
        String saved = OrderTestServer.order(server, "ZD2026120500010").getAsJsonObject("comment").toString();
        // The saved comment JSON is passed as the assertion message, so a failure prints what was
        // actually stored. It must hold the chosen label followed by a comma, the typed text, and
        // the rating 4 as "4.0".
        assertTrue(saved, saved.contains("爱护车辆,") && saved.contains("按时还车，车内整洁") && saved.contains("4.0"));
    }

    @Test
    public void carConfirmPutsTheChosenCarOnTheClashingOrder() {
        // flag 1 and the current car, brand, model and rental window are passed as extras
        // alongside the order number.
        Intent start = intent(CarConfirmActivity.class, "orderNo", "ZD2026121600008").putExtra("flag", 1)
                .putExtra("vehNo", "粤B23456").putExtra("vehId", "1002").putExtra("brand", "本田").putExtra("model", "飞度")
                .putExtra("orderBeginTime", "2026-12-19 09:00:00").putExtra("orderEndTime", "2026-12-21 09:00:00");
        CarConfirmActivity confirm = Robolectric.buildActivity(CarConfirmActivity.class, start).setup().get();
        RecyclerView cars = confirm.findViewById(R.id.rv_cars);
        // The replacement cars load asynchronously, so the test waits for at least one row.
        waitFor(() -> cars.getAdapter().getItemCount() > 0);
        confirm.findViewById(R.id.btnUpdateVehOrder).performClick();
        // Saving before any car is chosen is refused with a toast.
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        shadowMainLooper().idle();

        row(cars, 0).findViewById(R.id.bn_change).performClick();
        // The chosen plate is read back from the screen rather than fixed in the test, so the
        // check holds whichever car row 0 turns out to be.
        String chosen = ((TextView) confirm.findViewById(R.id.tvVehNoNew)).getText().toString();
        confirm.findViewById(R.id.btnUpdateVehOrder).performClick();
        waitFor(confirm::isFinishing);
        // The server's order must now carry the plate that the screen showed as the new car.
        assertEquals(chosen, field(server, "ZD2026121600008", "vehNo"));
    }

    @Test
    public void renewalPricesTheChosenTimesAndSavesTheBill() {
        // The modifiable flag together with explicit start and end times makes the screen price
        // the given window rather than ask for one.
        Intent start = intent(RenewalActivity.class, RenewalActivity.INTENT_KEY_IN_ORDER_NO, "ZD2026121100007")
                .putExtra(RenewalActivity.INTENT_KEY_IN_RENEWAL_TIME_MODIFIABLE, true)
                .putExtra("startTime", "2026-12-17 10:00").putExtra("endTime", "2026-12-19 22:00");
        RenewalActivity renewal = Robolectric.buildActivity(RenewalActivity.class, start).setup().get();
        EditText rent = renewal.findViewById(R.id.tvRent);
        waitFor(() -> rent.getText().length() > 0);
        // From 2026-12-17 10:00 to 2026-12-19 22:00 is two days to 12-19 10:00 plus twelve hours,
        // shown as 2 days 12 hours.
        assertEquals("2天12小时", ((TextView) renewal.findViewById(R.id.tvTotalTime)).getText().toString());

        rent.setText("");
        renewal.findViewById(R.id.btnRenewal).performClick();
        // An empty rent is refused with a toast before any request is sent.
        assertEquals("请输入租金", ShadowToast.getTextOfLatestToast());
        shadowMainLooper().idle();

        rent.setText("1000");
        renewal.findViewById(R.id.btnRenewal).performClick();
        waitFor(renewal::isFinishing);
        // A saved renewal sets the order's orderReletPayStatus to "1".
        assertEquals("1", field(server, "ZD2026121100007", "orderReletPayStatus"));

        RenewalRecordsActivity records = Robolectric.buildActivity(RenewalRecordsActivity.class,
                intent(RenewalRecordsActivity.class, RenewalRecordsActivity.INTENT_KEY_IN_ORDER_NO, "ZD2026121100007")).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Both the adapter's item count and its data list are checked, so the row is read only
        // once one record is bound.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The records screen shows the rent exactly as it was typed, "1000", with no added
        // decimals.
        assertEquals("1000", ((TextView) row(list, 0).findViewById(R.id.tvRent)).getText().toString());
        shadowMainLooper().idle();
    }

    @Test
    public void renewalCalendarTakesALaterDayAsTheNewEnd() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // A date two days after today lies inside the calendar's selectable range, whatever day
        // the test runs.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        Intent start = intent(RenewalTimeSelectActivity.class, "order_no", "ZD2026121100007")
                .putExtra("startTime", day.format(new java.util.Date()) + " 00:00:00")
                .putExtra(RenewalTimeSelectActivity.INTENT_KEY_IN_START_ACTIVITY_FOR_RESULT, true);
        RenewalTimeSelectActivity select = Robolectric.buildActivity(RenewalTimeSelectActivity.class, start).setup().get();
        com.haibin.calendarview.Calendar tapped = new com.haibin.calendarview.Calendar();
        tapped.setYear(later.get(Calendar.YEAR));
        // java.util.Calendar months start at zero, so one is added for the calendar view's date
        // object.
        tapped.setMonth(later.get(Calendar.MONTH) + 1);
        tapped.setDay(later.get(Calendar.DAY_OF_MONTH));
        // The selection callback is called directly rather than by tapping a calendar cell, which
        // keeps the date independent of the layout.
        select.onDateSelected(tapped, true);
        shadowMainLooper().idle();
        select.findViewById(R.id.tv_finish).performClick();
        // tv_finish closes the picker, then the save button returns the chosen end as the activity
        // result, since the intent asked for a result.
        select.findViewById(R.id.btn_book_car_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The returned end time has no seconds: the picked day followed by " 00:00".
        assertEquals(day.format(later.getTime()) + " 00:00", shadowOf(select).getResultIntent().getStringExtra("endTime"));
    }

    @Test
    public void chargeDetailsShowsTheOrdersFees() {
        ChargeDetailsActivity charge = Robolectric.buildActivity(ChargeDetailsActivity.class,
                intent(ChargeDetailsActivity.class, "orderNo", "ZD2026121200006")).setup().get();
        // The title is set at creation, before any fee request finishes.
        assertEquals("费用明细", ((TextView) charge.findViewById(R.id.tv_title)).getText().toString());
        TextView real = charge.findViewById(R.id.tv_real_cost);
        waitFor(() -> real.getText().length() > 0);
        // ¥ 920 is both the real cost and the paid amount, so the amount still to pay shows ¥ 0.
        assertEquals("¥ 920", real.getText().toString());
        assertEquals("¥ 920", ((TextView) charge.findViewById(R.id.tv_already_payment_cost)).getText().toString());
        assertEquals("¥ 0", ((TextView) charge.findViewById(R.id.tv_wait_payment_cost)).getText().toString());
        // The progress dialog must be gone once the fee data has been shown.
        assertTrue(!charge.isProgressDialogShowing());
    }

    @Test
    public void endTimeOffersOnTheStartDayOnlyTheHoursAfterTheStart() {
        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
        EndTimeSelectActivity select = Robolectric.buildActivity(EndTimeSelectActivity.class,
                intent(EndTimeSelectActivity.class, "startTime", today + " 14:20")).setup().get();
        View calendar = select.findViewById(R.id.calendarView);
        // Today's day-of-month number is tapped in the calendar view by its text.
        withText(calendar, String.valueOf(now.get(Calendar.DAY_OF_MONTH))).performClick();
        shadowMainLooper().idle();

        View screen = select.getWindow().getDecorView();
        assertNull(withText(screen, "14时"));
        // Hour 16 is offered and picked, then minute 30.
        withText(screen, "16时").performClick();
        withText(screen, "30分").performClick();
        select.findViewById(R.id.tv_finish).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result is the start day with the picked hour and minute and seconds set to ":00".
        assertEquals(today + " 16:30:00", shadowOf(select).getResultIntent().getStringExtra("select_time"));
    }

    @Test
    public void deductionIsCheckedAgainstThePaidDepositAndSavedWithItsProof() throws Exception {
        // Storage permissions are granted before the screen starts, so picking a photo goes
        // straight to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DepositModifyActivity modify = Robolectric.buildActivity(DepositModifyActivity.class,
                intent(DepositModifyActivity.class, "orderNo", "ZD2026121200006")
                        .putExtra("modifyType", 1).putExtra("depositType", 1)).setup().get();
        EditText amount = modify.findViewById(R.id.etFirst);
        waitFor(() -> amount.getHint().toString().startsWith("最大"));
        // The hint is filled from the paid deposit once loaded: at most 3000.0 left, so 3500 must
        // be refused.
        assertEquals("最大可扣款金额剩余3000.0元", amount.getHint().toString());
        amount.setText("3500");
        ((EditText) modify.findViewById(R.id.etSecond)).setText("王强");
        ((EditText) modify.findViewById(R.id.etThird)).setText("车身划痕维修");

        RecyclerView proof = modify.findViewById(R.id.rvFirst);
        // Row 0 of the proof list opens the photo source sheet, which is a PopupWindow.
        row(proof, 0).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(sheet.getContentView(), "从相册选择").performClick();
        shadowMainLooper().idle();
        // Choosing the gallery starts an ACTION_PICK activity for a result, which the test answers
        // itself.
        Intent pick = shadowOf(modify).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scratch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small 40×30 PNG is written to the cache directory so that the returned Uri points
            // to a real image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Once the picked photo is added, the proof list grows from one row to two.
        waitFor(() -> proof.getAdapter().getItemCount() == 2);

        modify.findViewById(R.id.btnModify).performClick();
        assertEquals("您输入的金额超出最大金额", TestServer.toast());
        shadowMainLooper().idle();
        // The amount above the maximum is refused on the client, so the order gains no deductions
        // array.
        assertTrue(!OrderTestServer.order(server, "ZD2026121200006").has("deductions"));

        amount.setText("200");
        modify.findViewById(R.id.btnModify).performClick();
        waitFor(modify::isFinishing);
        JsonObject deduction = OrderTestServer.order(server, "ZD2026121200006").getAsJsonArray("deductions").get(0).getAsJsonObject();
        // An amount typed as "200" is stored with two decimals as "200.00", together with the
        // reason and the single picked image.
        assertEquals("200.00", deduction.get("deductAmount").getAsString());
        assertEquals("车身划痕维修", deduction.get("deductReson").getAsString());
        assertEquals(1, deduction.getAsJsonArray("imageUrlArr").size());
    }

    @Test
    public void aLoneDecimalPointAsTheDeductionLeavesTheButtonOff() {
        DepositModifyActivity modify = Robolectric.buildActivity(DepositModifyActivity.class,
                intent(DepositModifyActivity.class, "orderNo", "ZD2026121200006")
                        .putExtra("modifyType", 1).putExtra("depositType", 1)).setup().get();
        EditText amount = modify.findViewById(R.id.etFirst);
        waitFor(() -> amount.getHint().toString().startsWith("最大"));
        // A lone "." is kept as typed and leaves the submit button unclickable, so the screen
        // stays open.
        amount.setText(".");
        shadowMainLooper().idle();
        assertEquals(".", amount.getText().toString());
        assertFalse(modify.isFinishing());
        assertFalse(modify.findViewById(R.id.btnModify).isClickable());
    }

    @Test
    public void refundTimeMayNotBeBeforeTheOrderEnd() {
        DepositModifyActivity modify = Robolectric.buildActivity(DepositModifyActivity.class,
                intent(DepositModifyActivity.class, "orderNo", "ZD2026121200006")
                        .putExtra("modifyType", 2).putExtra("depositType", 1)).setup().get();
        EditText time = modify.findViewById(R.id.etFirst);
        // The hint shows the order's end, 2026-12-18 18:00:00, which is the earliest allowed
        // refund time.
        waitFor(() -> "2026-12-18 18:00:00".equals(String.valueOf(time.getHint())));
        ((EditText) modify.findViewById(R.id.etSecond)).setText("王强");
        ((EditText) modify.findViewById(R.id.etThird)).setText("租客提前还车");

        pickTime(time, 2026, 12, 18, 9, 0);
        // 2026-12-18 09:00 is earlier than the 18:00 end of the same day, so it is refused with a
        // toast.
        assertEquals("不能早于订单预定完成时间", TestServer.toast());
        pickTime(time, 2026, 12, 20, 10, 0);
        modify.findViewById(R.id.btnModify).performClick();
        waitFor(modify::isFinishing);
        // Only the date, hour and minute are checked, since the stored seconds are not fixed by
        // the picker.
        assertTrue(field(server, "ZD2026121200006", "returnTime").startsWith("2026-12-20 10:00:"));
    }

    /** Taps the field, then sets the date and the time in the two dialogs that follow. */
    private static void pickTime(View field, int year, int month, int day, int hour, int minute) {
        field.performClick();
        shadowMainLooper().idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so the one-based month argument is reduced by
        // one.
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date dialog's positive action open the time dialog before it is fetched
        // as the latest dialog.
        shadowMainLooper().idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
    }

    /** The first text view under root whose first line is this text, or null. */
    private static View withText(View root, String text) {
        // Only the first line of a text view's text is compared, so a label with extra lines below
        // still matches. The search visits the root before its children, depth first.
        if (root instanceof TextView && ((TextView) root).getText().toString().split("\n")[0].equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
