/*
 * Adds a car through the launcher's cars tab and checks the created record on the test server. A
 * second test checks that a company without shops gets a dialog whose confirm button copies a link
 * to the clipboard and opens no screen. The form, the OCR camera and the picker dialogs are built
 * one after another from the intents each one starts. Camera results are passed back with
 * receiveResult. Started intents that have no component are skipped, because they are not screens
 * of the app.
 */
package com.zenmeno.carmanager.module.car;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.gamerole.orcameralib.CameraActivity;
import com.google.gson.JsonObject;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.car.carCreate.CarCreateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Adding a car from the cars tab: the licence photo through the OCR camera, the
 * licence read on the server, the confirmed fields creating the car; without a shop, the dialog
 * that copies the PC link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CarCreateTest extends ServerTestCase {
    @Before
    public void login() {
        TestServer.login(server);
        TestServer.forgetFileProviderRoots();
        // Granting camera and storage permissions up front keeps the camera and photo steps from
        // halting at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static LauncherActivity carsTab() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((ViewPager) launcher.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowMainLooper().idle();
        return launcher;
    }

    /** Taps a row of the form. */
    private static void tapRow(Activity activity, int rowId) {
        // Sleeps first, so the tap is not dropped by the tap throttling that CarTestServer
        // describes.
        CarTestServer.pauseBetweenTaps();
        activity.findViewById(rowId).performClick();
    }

    /** The screen of the app the activity started by now (the permission requests left aside). */
    private static Intent startedScreen(Activity activity) {
        // A one-element array lets the lambda record the intent, since a lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        TestServer.waitFor(() -> {
            // Each poll drains every queued start and keeps the last one that names a component;
            // component-less intents are passed over.
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                if (next.getComponent() != null) {
                    found[0] = next;
                }
            }
            // The wait ends once any intent naming a component has been seen.
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void addsACarFromTheLicencePhoto() {
        LauncherActivity launcher = carsTab();
        launcher.findViewById(R.id.tv_add_car).performClick();
        Intent open = startedScreen(launcher);
        assertEquals(CarCreateActivity.class.getName(), open.getComponent().getClassName());
        CarCreateActivity create = Robolectric.buildActivity(CarCreateActivity.class, open).setup().get();

        // The photo: the OCR camera takes it and the screen gets it back as the phone would.
        create.findViewById(R.id.iv_img).performClick();
        // Tapping the image starts the OCR camera for a result; the queued request is taken at
        // once, with no wait.
        ShadowActivity.IntentForResult shoot = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), shoot.intent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shoot.intent).setup().get();
        // button1 on the camera screen takes the photo; its result code and intent are then handed
        // to the form as the system would hand them.
        camera.findViewById(android.R.id.button1).performClick();
        shadowOf(create).receiveResult(shoot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Waits until the form holds the photo file and the start button has become clickable.
        TestServer.waitFor(() -> create.imgFile != null && create.findViewById(R.id.bn_start).isClickable());

        create.findViewById(R.id.bn_start).performClick();
        // Starting recognition must bring up the confirm button and close the progress dialog once
        // the server's reading is back.
        TestServer.waitFor(() -> create.findViewById(R.id.bn_confirm) != null && !create.isProgressDialogShowing());
        // Row 33 holds the recognised text, which must be seven characters; the test later matches
        // it against vehNo to find the created car.
        String plate = ((EditText) create.findViewById(33).findViewById(R.id.et_content)).getText().toString();
        assertEquals(7, plate.length());

        // A date that is no date is cleared and keeps the button off.
        EditText expiry = create.findViewById(11).findViewById(R.id.et_content);
        // 20281340 has month 13, so the field must empty itself and the confirm button stay off;
        // 20280630 is then typed, and the server later holds it as drivingExpireDate.
        expiry.setText("20281340");
        assertEquals("", expiry.getText().toString());
        assertFalse(create.findViewById(R.id.bn_confirm).isClickable());
        expiry.setText("20280630");

        // Row 22's picker is answered before row 99 is tapped, with the second item each time.
        tapRow(create, 22);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.addapp.pickers.picker.SinglePicker);
        CarTestServer.pick(1);
        tapRow(create, 99);
        // isShowing is checked as well, since the latest dialog may still be row 22's picker,
        // which was just dismissed.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.addapp.pickers.picker.SinglePicker
                && ShadowDialog.getLatestDialog().isShowing());
        CarTestServer.pick(1);
        assertEquals("宝安机场店", ((TextView) create.findViewById(99).findViewById(R.id.tv_option)).getText().toString());

        create.findViewById(R.id.bn_confirm).performClick();
        TestServer.waitFor(create::isFinishing);
        assertEquals("车辆添加成功", TestServer.toast());
        JsonObject car;
        // Reading under the lock and deep-copying gives the asserts below a snapshot that later
        // server changes cannot alter.
        synchronized (server.state()) {
            car = server.state().cars.stream().filter(c -> plate.equals(c.get("vehNo").getAsString())).findFirst().orElseThrow().deepCopy();
        }
        assertEquals("102", car.get("shopId").getAsString());
        assertEquals("白色", car.get("vehColorName").getAsString());
        assertEquals("20280630", car.get("drivingExpireDate").getAsString());
        // A newly created car must be in state UNPUB.
        assertEquals("UNPUB", car.get("vehRentStatus").getAsString());
    }

    @Test
    public void aCompanyWithoutShopsGetsThePcLinkToCopy() {
        // Set before the tab loads; the test relies on company 3 having no shops on the test
        // server.
        Constants.STEWARDCOM_ID = "3";
        LauncherActivity launcher = carsTab();
        launcher.findViewById(R.id.tv_add_car).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        // Every start left in the queue must have no component, so no screen of the app was
        // opened.
        for (Intent next = shadowOf(launcher).getNextStartedActivity(); next != null; next = shadowOf(launcher).getNextStartedActivity()) {
            assertNull(next.getComponent());
        }
        // The positive button must put this link on the clipboard and show the copied toast.
        ClipboardManager clipboard = (ClipboardManager) launcher.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://steward.example/steward/dist/index.html#/login", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", TestServer.toast());
    }
}
