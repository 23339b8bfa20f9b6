/*
 * Exercises the peer car search screen under Robolectric. Before each test it logs in, sets the
 * city to 深圳市 with an empty address, builds SelectCarActivity, and waits until its fragment has
 * loaded both the car list and the class labels. Tests then tap labels, filter popups, the
 * load-more drag and the city, period and address pickers. They check the list, the started
 * Intents, or the fragment's texts after results are fed back with receiveResult. The activity and
 * fragment fields are set only in open and read by every test.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.google.gson.JsonObject;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.module.colleague.ColleagueTestServer;
import com.zenmeno.carmanager.module.colleague.bookCar.BookCarActivity;
import com.zenmeno.carmanager.module.colleague.corentOrder.CoRentOrdersAcitivty;
import com.zenmeno.carmanager.module.colleague.selectDate.RentTimeSelectActivity;
import com.zenmeno.carmanager.common.map.BaiduMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The car search lists company 2's peer cars for the period, one row per model with
 * its companies under it, filters them, pages them by 10 and books from a company row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SelectCarTest extends ServerTestCase {
    /**
     * Same pattern as the startTime and endTime extras fed back from the time picker.
     */
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private SelectCarActivity activity;
    private SelectCarFragment fragment;

    @Before
    public void open() {
        TestServer.login(server);
        // The city and address are static globals read by the fragment, so they are set before the
        // activity is built.
        GlobalTemp.CURRENT_CITY = "深圳市";
        GlobalTemp.CURRENT_ADDRESS = "";
        activity = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
        // The activity's first fragment is the search fragment the tests drive.
        fragment = (SelectCarFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits on both adapters because each test reads from either one right away.
        waitFor(() -> fragment.rvCars.getAdapter().getItemCount() > 0 && fragment.rvLabels.getAdapter().getItemCount() > 0);
    }

    /**
     * The list is scrolled and the looper idled so the holder at the position is bound. A position
     * the adapter lacks gives a null holder and a NullPointerException.
     */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowMainLooper().idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPeerModelsWithTheirCompaniesAndBooksFromOne() {
        // the first class (经济型) is chosen to begin with: one model, offered by one company with two cars
        assertEquals(1, fragment.rvCars.getAdapter().getItemCount());
        View corolla = row(fragment.rvCars, 0);
        assertEquals("丰田卡罗拉", text(corolla, R.id.tv_brand));
        assertEquals("自动挡 • 5座 • 1.2T", text(corolla, R.id.tv_gear));
        RecyclerView companies = corolla.findViewById(R.id.rv_stewards);
        // The nested company list is read without scrolling; its first row is already bound.
        View offer = companies.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("安行出行科技有限公司", text(offer, R.id.tv_steward_com_name));
        assertEquals("2辆", text(offer, R.id.tv_veh_count));
        assertEquals("¥150/天", text(offer, R.id.tv_veh_day_rent));

        View economy = row(fragment.rvLabels, 0);
        assertEquals("经济型", text(economy, R.id.name));
        assertEquals("150元起", text(economy, R.id.price));
        // Label position 2 has no car in this data, so its price shows 暂无车辆 instead of a starting
        // price.
        assertEquals("暂无车辆", text(row(fragment.rvLabels, 2), R.id.price));

        // Tapping a company row books that company's car; the Intent carries vehId, goloVehId and
        // the search's start time. The fragment shows the start without the year and with slashes.
        // The extra is therefore converted by replacing - with / and dropping five characters:
        // yyyy-MM-dd HH:mm becomes MM/dd HH:mm.
        offer.performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookCarActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1013", book.getStringExtra("vehId"));
        assertEquals("3013", book.getStringExtra("goloVehId"));
        assertEquals(fragment.tvStartTime.getText().toString(), book.getStringExtra("startTime").replace("-", "/").substring(5));
    }

    @Test
    public void labelsPriceAndCompanyFiltersNarrowTheList() {
        // Label 3 narrows the list to one model, and label 0 brings back the economy model before
        // the price filter is tried.
        row(fragment.rvLabels, 3).findViewById(R.id.root).performClick();
        waitFor(() -> "别克GL8".equals(text(row(fragment.rvCars, 0), R.id.tv_brand)));
        assertEquals(1, fragment.rvCars.getAdapter().getItemCount());

        row(fragment.rvLabels, 0).findViewById(R.id.root).performClick();
        waitFor(() -> "丰田卡罗拉".equals(text(row(fragment.rvCars, 0), R.id.tv_brand)));
        fragment.tvPrice.performClick();
        // Popups are reached through the latest PopupWindow the application shadow recorded. The
        // price and company popups both use the lv_car_price list id.
        ListView prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_car_price);
        // The list needs a layout pass before ShadowListView can click an item.
        shadowMainLooper().idle();
        shadowOf(prices).performItemClick(4); // 300-500: no economy car costs that much
        waitFor(() -> fragment.llEmpty.getVisibility() == View.VISIBLE);

        // Clearing all filters hides the empty view and leaves one model again, the same count as
        // before the price filter.
        fragment.tvClearAllFilters.performClick();
        waitFor(() -> fragment.llEmpty.getVisibility() == View.GONE);
        assertEquals(1, fragment.rvCars.getAdapter().getItemCount());
        fragment.tvSteward.performClick();
        ListView companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_car_price);
        shadowMainLooper().idle();
        // The company popup holds the 不限 row plus one row per company found in the results.
        assertEquals(2, companies.getAdapter().getCount()); // 不限 and 安行出行科技有限公司
        // Choosing company row 1 closes the popup and keeps the one model.
        shadowOf(companies).performItemClick(1);
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        waitFor(() -> fragment.rvCars.getAdapter().getItemCount() == 1);
    }

    @Test
    public void pagesByTenAndTheTitleLeadsToTheOrders() {
        // Adds ten copies of car 1014 with vehIds 2100 to 2109 and model names 车型A to 车型J, so more
        // cars match than one page of 10 holds. deepCopy keeps the original car's JsonObject
        // unchanged when the copies are edited.
        synchronized (server.state()) {
            for (int i = 0; i < 10; i++) {
                JsonObject car = server.state().cars.stream().filter(c -> "1014".equals(com.talritix.carmanager.server.State.str(c, "vehId")))
                        .findFirst().orElseThrow().deepCopy();
                car.addProperty("vehId", 2100 + i);
                car.addProperty("vehicleModel", "车型" + (char) ('A' + i));
                server.state().cars.add(car);
            }
        }
        // autoRefresh reloads from the first page, which must stop at exactly 10 rows.
        fragment.smartRefreshLayout.autoRefresh();
        waitFor(() -> fragment.rvCars.getAdapter().getItemCount() == 10);
        // Scrolling to row 9 puts the list at its end, where the upward drag below asks for more.
        row(fragment.rvCars, 9);
        long t = SystemClock.uptimeMillis();
        // Three synthetic events, 50 ms apart, drag upward from y 1500 to 700 on the refresh
        // layout. The next page must add one row, making 11.
        fragment.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        fragment.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 1000, 0));
        fragment.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 700, 0));
        waitFor(() -> fragment.rvCars.getAdapter().getItemCount() == 11);

        // The title bar's right text reads 同行订单 and opens the co-rent order list.
        activity.getTitleBar().tvRight.performClick();
        assertEquals("同行订单", activity.getTitleBar().tvRight.getText().toString());
        assertEquals(CoRentOrdersAcitivty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cityPeriodAndAddressChoicesReachTheSearch() throws Exception {
        // The city picker is a dialog whose list has the id android.R.id.text2. The test waits
        // until that dialog is shown with the list in it.
        fragment.tvCity.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.text2) != null);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ListView cities = picker.findViewById(android.R.id.text2);
        // Picking row 1 and confirming with button1 sets the city to 广州市 and resets the address
        // prompt. The search then reloads with that city's one car.
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
        picker.findViewById(android.R.id.button1).performClick();
        assertEquals("广州市", fragment.tvCity.getText().toString());
        assertEquals("请选择取还车地址", fragment.tvAddress.getText().toString());
        waitFor(() -> fragment.rvCars.getAdapter().getItemCount() == 1 && "本田飞度".equals(text(row(fragment.rvCars, 0), R.id.tv_brand)));

        // The time row opens RentTimeSelectActivity with the current start. The result fed back
        // starts three days ahead at 09:00 and lasts three days, so tvUsetime reads 3天.
        fragment.rlTime.performClick();
        Intent pickTime = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentTimeSelectActivity.class.getName(), pickTime.getComponent().getClassName());
        assertEquals(fragment.tvStartTime.getText().toString(), pickTime.getStringExtra("startTime").replace("-", "/").substring(5));
        LocalDateTime from = LocalDateTime.now().plusDays(3).withHour(9).withMinute(0);
        String start = from.format(MINUTE), end = from.plusDays(3).format(MINUTE);
        shadowOf(activity).receiveResult(pickTime, Activity.RESULT_OK, new Intent().putExtra("startTime", start).putExtra("endTime", end));
        shadowMainLooper().idle();
        assertEquals(start.replace("-", "/").substring(5), fragment.tvStartTime.getText().toString());
        assertEquals("3天", fragment.tvUsetime.getText().toString());
        ColleagueTestServer.order(server, "1017", 4, "5"); // the 广州 car is taken inside the new period
        // After the refresh that city's only car is busy in the new period, so the empty view
        // shows.
        fragment.smartRefreshLayout.autoRefresh();
        waitFor(() -> fragment.llEmpty.getVisibility() == View.VISIBLE);

        Thread.sleep(3100); // the address and time taps share a 3 s guard
        // Location permissions are granted before the address tap, which opens the map activity
        // with the current city. Only the text before the first comma of the returned address is
        // shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        fragment.tvAddress.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("广州市", map.getStringExtra("city"));
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("address", "天河店,广州市天河区天河路208号")
                .putExtra("lon", "113.327711").putExtra("lat", "23.132191"));
        shadowMainLooper().idle();
        assertEquals("天河店", fragment.tvAddress.getText().toString());
    }
}
