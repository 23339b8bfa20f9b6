/*
 * Opens the launcher after login, moves its ViewPager to page 3, and finds the CarSourceFragment
 * among the attached fragments. It then checks that this fragment's first child,
 * VehicleSalesFragment, fills a list of four items whose position 1 is a visible ImageView.
 */
package com.zenmeno.carmanager.module.colleague.vehicleSales;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.colleague.CarSourceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The car source tab of the launcher shows its one page, the vehicle-sales contract
 * images the server keeps, between a header and a footer row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class VehicleSalesTest extends ServerTestCase {
    @Test
    public void theCarSourceTabShowsTheSalesContractImages() {
        TestServer.login(server);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((ViewPager) launcher.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Idling after the page change lets that page's fragment attach before the fragments are
        // searched.
        shadowMainLooper().idle();
        CarSourceFragment source = null;
        // Keeps the last CarSourceFragment found. If none is attached, source stays null and the
        // next line fails with a NullPointerException.
        for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarSourceFragment) source = (CarSourceFragment) f;
        }
        assertEquals("车辆销售", ((TextView) source.getView().findViewById(R.id.tv_name)).getText().toString());
        VehicleSalesFragment sales = (VehicleSalesFragment) source.getChildFragmentManager().getFragments().get(0);
        // The adapter appears only after the images load, so its presence is polled.
        waitFor(() -> sales.rvVehicleSales.getAdapter() != null);
        assertEquals(4, sales.rvVehicleSales.getAdapter().getItemCount()); // header, 2 images, footer
        // Idling lets the list lay out, so position 1 has a bound holder.
        shadowMainLooper().idle();
        View first = sales.rvVehicleSales.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(first instanceof ImageView);
        assertEquals(View.VISIBLE, first.getVisibility());
    }
}
