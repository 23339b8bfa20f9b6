/*
 * Opens the plate prefix picker on its own, with no server or login, and expands the first area
 * group. It taps that group's second child and checks that the activity finishes with RESULT_OK
 * and the prefix in the data extra.
 */
package com.zenmeno.carmanager.module.car;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.car.carCreate.CarPlateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plate prefix picker reads assets/car_plate.properties, lists the areas by the
 * first letter of their pinyin and hands the tapped prefix back.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPlateActivityTest {

    @Test
    public void tappedPrefixGoesBackToTheCaller() {
        CarPlateActivity activity = Robolectric.buildActivity(CarPlateActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandlistview);
        // The adapter is set only once the prefixes are loaded, so the test waits for it.
        TestServer.waitFor(() -> list.getExpandableListAdapter() != null);

        // There must be 31 area groups.
        assertEquals(31, list.getExpandableListAdapter().getGroupCount());
        // 安徽 sorts first under A.
        list.expandGroup(0);
        // Child 1 of group 0 is converted to its flat position in the expanded list; that position
        // is the index that performItemClick and the flat adapter work with.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        list.performItemClick(list.getAdapter().getView(flat, null, list), flat, list.getAdapter().getItemId(flat));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("皖B", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }
}
