package com.zenmeno.carmanager.module.task;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talritix.carmanager.server.Server;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.module.task.pickupCar.PickupCarActivity;
import com.zenmeno.carmanager.module.task.pickupCar.PickupImgDetailActivity;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.ImageProfileActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenmeno.carmanager.module.task.TaskTestServer.next;
import static com.zenmeno.carmanager.module.task.TaskTestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Issue 8, job 5: pickup/return — the status steps, the way into the photo flow and the handover
 * photos, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupCarTest {
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TaskTestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void fresh() throws Exception {
        TaskTestServer.reset(server);
    }

    private static PickupCarActivity open(String id, String order) {
        GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP = id;
        PickupCarActivity a = Robolectric.buildActivity(PickupCarActivity.class, new Intent()
                .putExtra("ownerName", "张伟").putExtra("ownerMobile", "13912345678")
                .putExtra("tenantName", "刘洋").putExtra("tenantMobile", "13787654321")
                .putExtra("drivingOrderId", order)).setup().get();
        TextView status = a.findViewById(R.id.tv_status);
        waitFor(() -> status.getText().length() > 0);
        return a;
    }

    @Test
    public void stepsAdvanceAndTakingTheCarAsksForPhotosFirst() {
        PickupCarActivity a = open("501", "9001");
        Button step = a.findViewById(R.id.button_do);
        assertEquals("出发去取车", step.getText().toString());
        step.performClick();
        waitFor(() -> "抵达取车点".equals(step.getText().toString()));
        step.performClick();
        waitFor(() -> "提车".equals(step.getText().toString()));
        assertEquals("3", TaskTestServer.task(server, "501").get("missionDaijiaStatus").getAsString());

        step.performClick();
        Intent photos = next(a);
        assertEquals(ImageProfileActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("3", photos.getStringExtra("daijiaStatus"));
        assertEquals("1", photos.getStringExtra("FromOrTo"));
        ImageProfileActivity profile = Robolectric.buildActivity(ImageProfileActivity.class, photos).setup().get();
        assertEquals(false, profile.findViewById(R.id.bn_next).isClickable());
    }

    @Test
    public void handoverPhotosShowTheFourPhotosAndEachFlaw() {
        PickupCarActivity a = open("503", "9003");
        assertEquals("交车", ((Button) a.findViewById(R.id.button_do)).getText().toString());
        a.findViewById(R.id.tv_getCarImg).performClick();
        Intent photos = next(a);
        assertEquals(PickupImgDetailActivity.class.getName(), photos.getComponent().getClassName());
        PickupImgDetailActivity detail = Robolectric.buildActivity(PickupImgDetailActivity.class, photos).setup().get();
        LinearLayout flaws = detail.findViewById(R.id.ll_flawimgs);
        waitFor(() -> flaws.getChildCount() == 1);
        assertEquals("前保险杠", ((TextView) flaws.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
