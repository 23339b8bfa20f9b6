/*
 * Runs the address picker and the route screen under Robolectric at a fixed screen size, with
 * location permissions granted before each test. The picker is opened with an intent carrying the
 * city, an empty address and a pin position. Its search results are read row by row through row,
 * which scrolls each position into view so its view holder exists. The route test finds the
 * map-app chooser's ListView by walking the dialog's view tree with list. It registers an
 * installed package to change which choice starts an activity.
 */
package com.zenmeno.carmanager.common.map;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The address picker searches places of the city over the map stand-in and returns
 * the one picked (refusing another city's); the route screen draws the walk to the car and hands
 * navigation to the map app chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MapTest {

    /**
     * Granted on the shadow application before any activity is built, so the screens find location
     * access allowed.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Returns the activity after full setup. lat and lon are doubles, and 0, 0 is passed when the
     * pin position does not matter.
     */
    private static BaiduMapActivity picker(String city, double lat, double lon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("city", city).putExtra("address", "").putExtra("lat", lat).putExtra("lon", lon);
        return Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
    }

    /**
     * Scrolls and idles first so the RecyclerView lays out the row. Otherwise
     * findViewHolderForAdapterPosition gives null for an off-screen row and itemView throws.
     */
    private static View row(BaiduMapActivity activity, int position) {
        activity.rvSearchResult.scrollToPosition(position);
        shadowMainLooper().idle();
        return activity.rvSearchResult.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchesTheCityAndReturnsThePlacePicked() {
        BaiduMapActivity activity = picker("深圳市", 0, 0);
        assertEquals("请选择地址", activity.getTitleBar().getTitleTextView().getText().toString());
        // Waits for the first results, which arrive after setup, before typing a query.
        waitFor(() -> activity.rvSearchResult.getAdapter().getItemCount() > 0);

        activity.aetAddress.setText("科技园");
        // Typing starts a new search. The wait ends only when the first row's title matches the
        // query, since earlier results may still be on screen.
        waitFor(() -> "科技园".equals(((TextView) row(activity, 0).findViewById(R.id.tv_locTitle)).getText().toString()));
        assertEquals("科技园东门", ((TextView) row(activity, 1).findViewById(R.id.tv_locTitle)).getText().toString());
        String address = ((TextView) row(activity, 0).findViewById(R.id.tv_locDetail)).getText().toString();

        // Picking a row inside the city finishes with RESULT_OK. The address comes back as title
        // and detail joined by a comma, and lat and lon come back as strings, here above 22 and
        // 113.
        row(activity, 0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("科技园," + address, result.getStringExtra("address"));
        assertEquals("深圳市", result.getStringExtra("cityName"));
        assertTrue(Double.parseDouble(result.getStringExtra("lat")) > 22);
        assertTrue(Double.parseDouble(result.getStringExtra("lon")) > 113);
    }

    @Test
    public void aPlaceOfAnotherCityIsRefused() {
        BaiduMapActivity activity = picker("广州市", 22.543099, 114.057868); // the pin stands in 深圳市
        waitFor(() -> activity.rvSearchResult.getAdapter().getItemCount() > 0);
        // The city extra differs from the city where the pin lies, so picking the first result
        // raises an alert with the city-limit message and sets no result intent.
        row(activity, 0).performClick();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(tip);
        assertEquals("只支持选择的广州市范围内的地址，如需选择其他城市，请先返回上级页面选择其他城市", shadowOf(tip).getMessage().toString());
        assertEquals(null, shadowOf(activity).getResultIntent());
    }

    @Test
    public void routesToTheCarAndNavigatesWithTheAppChosen() {
        // The end coordinates are passed as strings, not doubles.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePoiActivity.class)
                .putExtra("endLat", "22.540503").putExtra("endLng", "113.953386");
        RoutePoiActivity activity = Robolectric.buildActivity(RoutePoiActivity.class, intent).setup().get();
        assertEquals("路径规划", activity.getTitleBar().getTitleTextView().getText().toString());
        // routeOverlay is set once the route reply has been drawn, so this waits for the route.
        waitFor(() -> activity.routeOverlay != null);

        activity.findViewById(R.id.btn_to_guide).performClick();
        // The chooser lists three apps. Choosing position 1 while that app is not installed shows
        // a toast asking to install it and starts nothing.
        ListView apps = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(3, apps.getAdapter().getCount());
        apps.performItemClick(apps.getAdapter().getView(1, null, apps), 1, 1);
        shadowMainLooper().idle();
        assertEquals("请先安装高德地图", TestServer.toast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Registering a package named com.baidu.BaiduMap makes position 0 start navigation. The
        // URI carries origin 22.543099,114.057868, the passed end coordinates and mode=driving.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        shadowMainLooper().idle();
        activity.findViewById(R.id.btn_to_guide).performClick();
        apps = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        assertEquals("baidumap://map/direction?origin=22.543099,114.057868&destination=22.540503,113.953386&mode=driving",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Depth-first search that returns the first ListView found, or null if there is none. It is
     * used to reach the list inside the chooser dialog's decor view.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
