/*
 * Walks the device installation screens for task 301 through Robolectric and checks what they
 * show, which screen each tap starts, and what the binding writes to the server's task. Each test
 * resets the tasks and puts the task id into GlobalTemp, and the screens read it from there rather
 * than from their intents. Intents to the next screens are taken with nextStarted and then used to
 * build those screens, so the path from task detail through the plate check to the checklist is
 * followed one screen at a time. Dialogs are found by the text they show, through shownWith.
 */
package com.zenmeno.carmanager.module.task;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.module.task.InstallDevice.DeviceSuccessActivity;
import com.zenmeno.carmanager.module.task.InstallDevice.GpsImgShowActivity;
import com.zenmeno.carmanager.module.task.InstallDevice.ImageDetailActivity;
import com.zenmeno.carmanager.module.task.InstallDevice.InstallDeviceActivity;
import com.zenmeno.carmanager.module.task.InstallDevice.InstallDeviceCarNoActivity;
import com.zenmeno.carmanager.module.task.InstallDevice.InstallDeviceStep2Activity;
import com.zenmeno.carmanager.module.task.InstallDevice.InstallGPSActivity;
import com.zenmeno.carmanager.module.task.InstallDevice.TaskInstallDeviceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenmeno.carmanager.TestServer.nextStarted;
import static com.zenmeno.carmanager.TestServer.textView;
import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Install devices — detail, plate check, device checklist, golo binding and its
 * online check, against the server stand-in (task 301: golo box 1 + GPS 2 for 粤B12345).
 */
@RunWith(RobolectricTestRunner.class)
public class InstallDeviceTest extends ServerTestCase {
    @Before
    public void fresh() throws Exception {
        // The task id is kept in a static global that the install screens read, so it has to be
        // set before any screen is built.
        TaskTestServer.reset(server);
        GlobalTemp.CURRENT_STEWARDMISSIONID_DEVICEINSTALL = "301";
    }

    private static Intent extras() {
        // One golo box and two GPS units make the three checklist rows the step-2 screen expects.
        return new Intent().putExtra("carNumber", "粤B12345").putExtra("missionStatus", "进行中")
                .putExtra("missionEndTime", "").putExtra("goloCount", 1).putExtra("gpsCount", 2);
    }

    @Test
    public void detailShowsTheTaskAndBindLeadsThroughThePlateToTheChecklist() {
        TaskInstallDeviceDetailActivity detail = Robolectric.buildActivity(TaskInstallDeviceDetailActivity.class).setup().get();
        TextView plate = detail.findViewById(R.id.tv_no);
        waitFor(() -> "粤B12345".equals(plate.getText().toString()));
        assertEquals("golo盒子(1)+GPS(2)", ((TextView) detail.findViewById(R.id.tv_device_info)).getText().toString());
        // Loading the detail also stores the task's golo vehicle id in GlobalTemp, which the later
        // bind screens use.
        assertEquals("7001", GlobalTemp.current_stewardMission_goloVehId);
        detail.findViewById(R.id.bind_device).performClick();
        Intent toPlate = nextStarted(detail);
        assertEquals(InstallDeviceCarNoActivity.class.getName(), toPlate.getComponent().getClassName());

        InstallDeviceCarNoActivity carNo = Robolectric.buildActivity(InstallDeviceCarNoActivity.class, toPlate).setup().get();
        ((EditText) carNo.findViewById(R.id.edit_car_no)).setText("粤B12346");
        carNo.findViewById(R.id.button_next).performClick();
        shadowMainLooper().idle();
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        // After a plate that does not match the task's car, no next screen is started.
        assertNull(nextStarted(carNo));
        ((EditText) carNo.findViewById(R.id.edit_car_no)).setText("粤b12345");
        carNo.findViewById(R.id.button_next).performClick();
        assertEquals(InstallDeviceStep2Activity.class.getName(), nextStarted(carNo).getComponent().getClassName());

        InstallDeviceStep2Activity step2 = Robolectric.buildActivity(InstallDeviceStep2Activity.class, extras()).setup().get();
        RecyclerView devices = step2.findViewById(R.id.device_list);
        waitFor(() -> devices.getAdapter().getItemCount() == 3);
        // No device is bound yet, so the counter shows 0 of the 3 rows.
        assertEquals("0/3", ((TextView) step2.findViewById(R.id.tv_finish_number)).getText().toString());
        shadowMainLooper().idle();
        // Row 1 is a GPS unit and opens the GPS bind screen, while row 0 is the golo box and opens
        // the box bind screen.
        devices.getLayoutManager().findViewByPosition(1).performClick();
        shadowMainLooper().idle();
        assertEquals(InstallGPSActivity.class.getName(), nextStarted(step2).getComponent().getClassName());
        devices.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(InstallDeviceActivity.class.getName(), nextStarted(step2).getComponent().getClassName());
    }

    @Test
    public void goloBoxBindsWithItsActivationCodeAndReportsOnline() {
        InstallDeviceActivity bind = Robolectric.buildActivity(InstallDeviceActivity.class).setup().get();
        EditText sn = bind.findViewById(R.id.et_sn_code);
        sn.setText("863512345678");
        // Twelve digits typed are shown in groups of four, but the serialNo extra passed on later
        // carries them unspaced.
        assertEquals("8635 1234 5678", sn.getText().toString());
        ((EditText) bind.findViewById(R.id.et_activation_code)).setText("000000");
        bind.findViewById(R.id.button_bind).performClick();
        // A wrong activation code only shows a failure toast, and no success screen starts.
        waitFor(() -> TestServer.toast().startsWith("安装失败"));
        assertEquals("安装失败:激活码错误", TestServer.toast());
        assertNull(nextStarted(bind));

        ((EditText) bind.findViewById(R.id.et_activation_code)).setText("246810");
        bind.findViewById(R.id.button_bind).performClick();
        // Peeking leaves the started intent queued, so nextStarted on the next line still gets it.
        waitFor(() -> shadowOfNext(bind) != null);
        Intent success = nextStarted(bind);
        assertEquals(DeviceSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("863512345678", success.getStringExtra("serialNo"));
        // One device is now recorded on task 301 on the server.
        assertEquals(1, TaskTestServer.task(server, "301").getAsJsonArray("devices").size());

        DeviceSuccessActivity online = Robolectric.buildActivity(DeviceSuccessActivity.class, success).setup().get();
        online.findViewById(R.id.bn_get).performClick();
        waitFor(() -> shownWith("返回安装其他设备") != null);
        // The online check shows a dialog with the return button text, and its body must contain
        // the tip_golo2 string.
        assertNotNull(textView(shownWith("返回安装其他设备").getWindow().getDecorView(), getString(R.string.tip_golo2)));
    }

    @Test
    public void gpsBindsWithTwoPhotosOnceTheStewardAcceptsItsReportedPlace() throws Exception {
        // This test opens the GPS screen directly, so it sets the golo vehicle id that the detail
        // screen would otherwise have stored.
        GlobalTemp.current_stewardMission_goloVehId = "7001";
        InstallGPSActivity gps = Robolectric.buildActivity(InstallGPSActivity.class).setup().get();
        EditText sn = gps.findViewById(R.id.et_sn_code);
        sn.setText("868120000000009");
        gps.findViewById(R.id.button_next).performClick();
        shadowMainLooper().idle();
        // A serial number alone is not enough: without photos the next step is refused.
        assertEquals("请选择照片", TestServer.toast());

        TaskTestServer.pickFromGallery(gps, gps.findViewById(R.id.image_1), "gps-front.png");
        // A photo counts as added once its delete icon becomes visible.
        waitFor(() -> gps.findViewById(R.id.del_pic1).getVisibility() == android.view.View.VISIBLE);
        TaskTestServer.pickFromGallery(gps, gps.findViewById(R.id.image_2), "gps-place.png");
        waitFor(() -> gps.findViewById(R.id.del_pic2).getVisibility() == android.view.View.VISIBLE);

        // a unit that never reported: no place, so only retry or go back
        gps.findViewById(R.id.button_next).performClick();
        waitFor(() -> shownWith("重新获取") != null);
        ((android.app.AlertDialog) shownWith("重新获取")).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowMainLooper().idle();

        sn.setText("868120001234567");
        gps.findViewById(R.id.button_next).performClick();
        waitFor(() -> shownWith("基本一致") != null);
        android.app.AlertDialog place = (android.app.AlertDialog) shownWith("基本一致");
        // The place dialog's message begins with the reported address line followed by the time
        // line.
        assertTrue(((TextView) place.findViewById(android.R.id.message)).getText().toString()
                .startsWith("设备位置:\n广东省深圳市南山区科技园南区\n时间:"));
        place.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        ((android.app.AlertDialog) shownWith("立即安装")).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(gps::isFinishing);
        assertEquals("安装成功", TestServer.toast());
        com.google.gson.JsonObject bound = TaskTestServer.task(server, "301").getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("868120001234567", bound.get("vehicleDeviceDesc").getAsString());
        // The bound GPS stores its serial number and both photos.
        assertEquals(2, bound.getAsJsonArray("pics").size());
    }

    @Test
    public void gpsPhotosShowTheSpacedSnAndOpenEachPhoto() {
        // Task 303 is used here, so its stored GPS photos are the ones loaded.
        GlobalTemp.CURRENT_STEWARDMISSIONID_DEVICEINSTALL = "303";
        GpsImgShowActivity photos = Robolectric.buildActivity(GpsImgShowActivity.class,
                new Intent().putExtra("vehicleDeviceDesc", "868120003333444")).setup().get();
        TextView sn = photos.findViewById(R.id.et_sn_code);
        waitFor(() -> sn.getText().length() > 0);
        // A fifteen-digit serial number is grouped in fours, leaving a final group of three.
        assertEquals("8681 2000 3333 444", sn.getText().toString());
        photos.findViewById(R.id.image_2).performClick();
        Intent open = nextStarted(photos);
        assertEquals(ImageDetailActivity.class.getName(), open.getComponent().getClassName());
        // The photo is passed to the detail screen as a base64 PNG data URL.
        assertTrue(open.getStringExtra("imageUrl").startsWith("data:image/png;base64,"));

        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, open).setup().get();
        android.widget.ImageView image = detail.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
        // After the image has loaded, TestServer.toast() must give an empty string.
        assertEquals("", TestServer.toast());
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** The showing dialog with a text view showing text, or null. */
    private static Dialog shownWith(String text) {
        // Every dialog shown so far is checked, not just the latest, and the first one still
        // showing that has a text view with the text is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && textView(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    private static Intent shadowOfNext(android.app.Activity a) {
        // Returns the next started intent without removing it from the queue, so a later
        // nextStarted still sees it.
        return org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
    }
}
