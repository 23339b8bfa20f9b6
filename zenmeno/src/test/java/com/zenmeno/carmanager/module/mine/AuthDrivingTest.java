/*
 * Robolectric tests for AuthDrivingActivity, with a login to the test server before each. The
 * automatic check sends a name and licence number; the test waits for the success panel, then
 * reads the steward's drivingStatus from server state. Empty fields are stopped on the device. A
 * licence the server refuses shows its reason, and the manual flow then picks two photos through
 * the activity's choice sheet and a gallery result, uploads them and ends on the manual success
 * panel.
 */
package com.zenmeno.carmanager.module.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.talritix.carmanager.server.Account;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.mine.authDriving.AuthDrivingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The driving licence check: the automatic check takes name and licence number; a refused
 * number shows the reason and leads to the manual check, whose two photos are uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthDrivingTest extends MineHomeTestCase {
    private AuthDrivingActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.login(server);
        activity = Robolectric.buildActivity(AuthDrivingActivity.class).setup().get();
        // The extra idle lets work posted during setup finish before a test types into the fields.
        shadowMainLooper().idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowMainLooper().idle();
    }

    /**
     * Reads the logged-in steward's account; callers hold the server.state() lock.
     */
    private Account steward() {
        return server.state().accountByPhone(TestServer.PHONE);
    }

    @Test
    public void autoCheckPassesWithAValidLicence() {
        type(R.id.edit_name, "王建国");
        type(R.id.edit_licence, "44030519900101123X");
        click(R.id.bn_auth);
        // The null check keeps the wait polling while the success panel cannot yet be found in the
        // layout.
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_authdriving_success) != null
                && activity.findViewById(R.id.ll_authdriving_success).getVisibility() == View.VISIBLE);
        assertEquals("王建国", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("44030519900101123X", ((TextView) activity.findViewById(R.id.tv_licenseNo)).getText().toString());
        synchronized (server.state()) {
            // After an automatic pass the server records drivingStatus "1"; the manual upload
            // below leaves "3".
            assertEquals("1", steward().drivingStatus);
        }
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSending() {
        // The name is checked before the licence: with only the licence filled, the name error
        // shows. The second try fills the name and clears the licence.
        type(R.id.edit_licence, "44030519900101123X");
        click(R.id.bn_auth);
        assertEquals("姓名不能为空", TestServer.toast());
        type(R.id.edit_licence, "");
        type(R.id.edit_name, "王建国");
        click(R.id.bn_auth);
        assertEquals("驾驶证号不能为空", TestServer.toast());
    }

    @Test
    public void aRefusedLicenceLeadsToTheManualCheckWithTwoPhotos() throws Exception {
        type(R.id.edit_name, "王建国");
        // "123" is rejected by the server, and the reason it gives is shown in tv_fail_reason.
        type(R.id.edit_licence, "123");
        click(R.id.bn_auth);
        TestServer.waitFor(() -> activity.findViewById(R.id.tv_fail_reason) != null
                && ((TextView) activity.findViewById(R.id.tv_fail_reason)).getText().length() > 0);
        assertEquals("驾驶证号格式不正确", ((TextView) activity.findViewById(R.id.tv_fail_reason)).getText().toString());

        click(R.id.bn_tomanual);
        // Storage permissions are granted after switching to the manual form and before the first
        // photo tap, so both photo picks run with storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        pickPhoto(R.id.iv_card_face, "face.png");
        pickPhoto(R.id.iv_card_back, "back.png");
        click(R.id.btn_next);
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_manual_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_manual).getVisibility());
        synchronized (server.state()) {
            assertEquals("3", steward().drivingStatus);
        }
    }

    /** Taps the photo, picks "从相册选择" and returns a picture from the gallery. */
    private void pickPhoto(int id, String name) throws Exception {
        // Clicking the photo shows a PopupWindow sheet. Each child of its content view is read as
        // a TextView, and the one with the gallery label is clicked.
        click(id);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup options = (ViewGroup) sheet.getContentView();
        for (int i = 0; i < options.getChildCount(); i++) {
            if ("从相册选择".equals(((TextView) options.getChildAt(i)).getText().toString())) {
                options.getChildAt(i).performClick();
                shadowMainLooper().idle();
            }
        }
        // Idles again in case choosing the option posted the start of the pick activity.
        shadowMainLooper().idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Writes a real 40×30 PNG into the cache dir, so the activity has a decodable picture
        // behind the returned file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering RESULT_OK for the recorded pick intent hands the file to the activity's
        // result handler. The wait below ends once the ImageView shows it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        android.widget.ImageView photo = activity.findViewById(id);
        TestServer.waitFor(() -> photo.getDrawable() != null);
    }
}
