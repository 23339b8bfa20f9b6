/*
 * Exercises the buttons and the more menu on rows of the launcher's cars tab against the test
 * server. It covers start renting, the refusal for a car without a price, pausing, permanent
 * delisting, a rented car that stays listed, a car without a verify state, and rows that open web
 * pages. openCarsTab builds a fresh launcher and list before each test and is called again after
 * the server data changes. row scrolls the list to find a car by plate, and the other helpers idle
 * the main looper or read the next started intent, so each step sees the effects of the last one.
 */
package com.zenmeno.carmanager.module.car;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The row actions of the cars tab: start and pause renting (with the refusal
 * dialog), permanent delisting from the more menu, and the rows that open web pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CarRowActionsTest extends ServerTestCase {
    /**
     * Set by openCarsTab and read by the helpers; replaced whenever openCarsTab runs again.
     */
    private LauncherActivity launcher;
    private LRecyclerView list;

    @Before
    public void openCarsTab() {
        TestServer.login(server);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((ViewPager) launcher.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowMainLooper().idle();
        // The cars fragment is found by type among the launcher's fragments, because the pager
        // also holds other fragments.
        CarsFragment cars = (CarsFragment) launcher.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarsFragment).findFirst().orElseThrow();
        list = cars.getView().findViewById(R.id.lrv_cars);
        // The adapter holds two items besides the cars, so the wait lasts until 12 items show that
        // ten cars have loaded.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() - 2 == 10);
    }

    /** The row of the car with this plate (the list adds a refresh header before the rows). */
    private View row(String vehNo) {
        // Positions run from 1 to count minus 2, skipping the header and the last item; each one
        // is scrolled to first, because off-screen rows have no view holder.
        for (int p = 1; p < list.getAdapter().getItemCount() - 1; p++) {
            list.scrollToPosition(p);
            shadowMainLooper().idle();
            View item = list.findViewHolderForAdapterPosition(p).itemView;
            if (vehNo.contentEquals(((TextView) item.findViewById(R.id.car_number)).getText())) {
                return item;
            }
        }
        throw new AssertionError("no row " + vehNo);
    }

    private void click(View view) {
        view.performClick();
        shadowMainLooper().idle();
    }

    /**
     * Confirms the latest dialog with its positive button and lets the main looper run what
     * follows.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
    }

    private String openedUrl() {
        // Takes the next started intent, which must open the web view screen, and returns its url
        // extra.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void startRentingPublishesTheCarAndAPriceLessCarIsRefused() {
        click(row("粤B89012").findViewById(R.id.bn_start_pause));
        // Polled, because the toast only appears once the server has answered.
        TestServer.waitFor(() -> "设置成功".equals(TestServer.toast()));
        assertEquals("READY", CarTestServer.car(server, 1008).get("vehRentStatus").getAsString());
        // The row is fetched again rather than reused, so its status is read from the list after
        // the change.
        assertEquals("在库待租", ((TextView) row("粤B89012").findViewById(R.id.tv_car_status)).getText().toString());

        click(row("粤B24680").findViewById(R.id.bn_start_pause));
        // The refusal is a custom dialog, recognised by having tv_msg rather than by its type.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) refusal.findViewById(R.id.tv_msg)).getText().toString().contains("车型价格未设置"));
        // YES on the refusal must open the set-price page and leave car 1012 SUSPEND.
        click(refusal.findViewById(R.id.YES));
        assertTrue(openedUrl().contains("#/setPrice?type=&modelId="));
        assertEquals("SUSPEND", CarTestServer.car(server, 1012).get("vehRentStatus").getAsString());
    }

    @Test
    public void moreMenuPausesRentingAndDelistsACar() {
        click(row("粤B78901").findViewById(R.id.tv_more));
        // The menu item is tapped by its text, the confirmation is accepted, and the server record
        // is polled until it changes.
        TestServer.tap("暂停出租");
        confirm();
        TestServer.waitFor(() -> "SUSPEND".equals(CarTestServer.car(server, 1007).get("vehRentStatus").getAsString()));

        click(row("粤B56789").findViewById(R.id.tv_more));
        TestServer.tap("永久下架");
        confirm();
        // Delisting sets vehSaveState to 0 and keeps the car record.
        TestServer.waitFor(() -> "0".equals(CarTestServer.car(server, 1005).get("vehSaveState").getAsString()));
        TestServer.waitFor(() -> "下架成功".equals(TestServer.toast()));
    }

    @Test
    public void aRentedCarIsNotDelisted() {
        click(row("粤B90123").findViewById(R.id.tv_more));
        TestServer.tap("永久下架");
        // The refusal toast follows straight from the menu tap, with no confirmation, and
        // vehSaveState must stay 1.
        assertEquals("车辆还有未完成的订单，无法永久下架", TestServer.toast());
        assertEquals("1", CarTestServer.car(server, 1009).get("vehSaveState").getAsString());
    }

    @Test
    public void moreMenuOpensForACarWithoutAVerifyState() {
        JsonObject car;
        synchronized (server.state()) {
            // The record is changed in place under the lock, with no copy, so the server holds the
            // car without vehVerifyState.
            car = server.state().cars.stream().filter(c -> "1001".equals(State.str(c, "vehId"))).findFirst().orElseThrow();
            car.remove("vehVerifyState");
        }
        // The tab is rebuilt so the list loads again with the changed record.
        openCarsTab();
        click(row("粤B12345").findViewById(R.id.tv_more));
        // The menu is the most recent window; it must offer delisting but not pausing.
        List<View> windows = TestServer.windows();
        View menu = windows.get(windows.size() - 1);
        assertNotNull(TestServer.textView(menu, "永久下架"));
        assertNull(TestServer.textView(menu, "暂停出租"));
        synchronized (server.state()) {
            // Sets vehVerifyState to 3 on the same object, under the lock, once the check is done.
            car.addProperty("vehVerifyState", "3");
        }
    }

    @Test
    public void rowActionsOpenTheirWebPages() {
        // One row view serves all the actions here; each action must start a web view whose url
        // holds that action's page path.
        View ready = row("粤B78901");
        click(ready.findViewById(R.id.bn_manage));
        assertTrue(openedUrl().contains("#/stopUse?params="));
        click(ready.findViewById(R.id.bn_place_order));
        // The order page's url carries the login token.
        assertTrue(openedUrl().contains("#/helpOrder/index?token=" + TestServer.TOKEN));
        click(ready.findViewById(R.id.bn_set2));
        assertTrue(openedUrl().endsWith("#/setServerLabel"));
        click(ready.findViewById(R.id.tv_archive));
        // The archive url names this row's car, 1007.
        assertTrue(openedUrl().contains("#/vehicleProfile?carId=1007"));
        click(ready.findViewById(R.id.tv_more));
        TestServer.tap("修改门店");
        assertTrue(openedUrl().contains("#/changeShop?info="));
    }
}
