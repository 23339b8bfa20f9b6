/*
 * Drives the launcher's cars tab end to end against the test server, logging in before each test.
 * The test switches the view pager to the cars page, finds the attached CarsFragment, and then
 * waits on the list adapter's row count after each server round trip. It checks the first page, a
 * load-more page, a text search and a shop filter in that order. Each step starts from the list
 * state the previous step left, so the expected counts depend on that order.
 */
package com.zenmeno.carmanager.module.car;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The cars tab lists the company's cars in pages of 10 and narrows them by
 * search text and by shop.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsFragmentTest extends ServerTestCase {
    /**
     * Runs before each test, so the launcher opens as a logged-in user.
     */
    @Before
    public void login() {
        TestServer.login(server);
    }

    @Test
    public void carsTabPagesAndSearches() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((ViewPager) launcher.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Idling lets the pager attach the fragment before the fragment manager is searched for
        // it.
        shadowMainLooper().idle();
        // orElseThrow fails the test at once if no CarsFragment was attached.
        CarsFragment cars = (CarsFragment) launcher.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarsFragment).findFirst().orElseThrow();
        LRecyclerView list = cars.getView().findViewById(R.id.lrv_cars);
        // The list adapter adds a refresh header and a load-more footer around the car rows.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() - 2 == 10);
        // Position 0 is the refresh header, so position 1 is the first car row.
        TextView brandCount = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_car_number);
        assertEquals("2台", brandCount.getText().toString());

        // Scrolling to the last position (the footer) and then reporting an idle scroll state
        // triggers load-more; 10 + 2 = 12 rows means the second page added 2 cars.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowMainLooper().idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() - 2 == 12);

        ((EditText) cars.getView().findViewById(R.id.et_search_key)).setText("宝马");
        cars.getView().findViewById(R.id.tv_search).performClick();
        // The search replaces the list rather than appending to it, so the count drops from 12
        // cars to 2.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() - 2 == 2);
        TextView plate = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.car_number);
        assertEquals("粤B90123", plate.getText().toString());

        // choosing a shop narrows the list to its cars and names it in the header
        ((EditText) cars.getView().findViewById(R.id.et_search_key)).setText("");
        // The shop picker needs Constants.STORE_INFO, which is filled asynchronously, so the tap
        // waits for it.
        TestServer.waitFor(() -> Constants.STORE_INFO != null);
        cars.getView().findViewById(R.id.tv_store).performClick();
        shadowMainLooper().idle();
        // Picks the shop and then confirms, both by their visible text.
        TestServer.tap("宝安机场店");
        TestServer.tap("确定");
        TestServer.waitFor(() -> list.getAdapter().getItemCount() - 2 == 5);
        assertEquals("宝安机场店", ((TextView) cars.getView().findViewById(R.id.tv_store)).getText().toString());
    }
}
