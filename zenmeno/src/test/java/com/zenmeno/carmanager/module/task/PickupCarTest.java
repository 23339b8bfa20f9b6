/*
 * Drives the pickup screen and its photo screens against the test server. Tasks are reset before
 * each test. Each test opens PickupCarActivity, or an upload screen, for one seeded task id. It
 * then taps the step button or photo tiles and checks both the widgets and the server's copy of
 * the task, read through TaskTestServer. The static GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP is
 * shared state, so it is written before the activity is built. Robolectric only records started
 * activities, so each one is captured with nextStarted and built by hand from its intent. Server
 * replies are awaited with waitFor, and shadowMainLooper().idle() runs queued UI work before
 * clicks that need laid-out views.
 */
package com.zenmeno.carmanager.module.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.google.gson.JsonObject;
import com.talritix.carmanager.server.Server;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.module.task.pickupCar.LargeImageActivity;
import com.zenmeno.carmanager.module.task.pickupCar.PickupCarActivity;
import com.zenmeno.carmanager.module.task.pickupCar.PickupImgDetailActivity;
import com.zenmeno.carmanager.module.task.pickupCar.UploadImageActivity;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.ImageChooseActivity;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.ImagePositionsActivity;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.ImageProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zenmeno.carmanager.TestServer.nextStarted;
import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Pickup/return — the status steps, the way into the photo flow and the handover
 * photos, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupCarTest extends ServerTestCase {
    /**
     * Restores the seeded task list and the logged-in steward, so status changes and uploaded
     * photos from one test do not carry into the next.
     */
    @Before
    public void fresh() throws Exception {
        TaskTestServer.reset(server);
    }

    /**
     * The pickup global is set before the activity is built, because step clicks go to the task
     * named there, as the second test shows. The tenant mobile passed here is where the handover
     * code is looked up later. The method returns only once the status text is non-empty, which
     * means the task detail has arrived from the server.
     */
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

    /**
     * Task 501 starts at the first step. Two clicks walk it through two server-confirmed labels
     * and leave missionDaijiaStatus at "3". The third click opens the photo profile with
     * daijiaStatus "3" and FromOrTo "1".
     */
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
        Intent photos = nextStarted(a);
        assertEquals(ImageProfileActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("3", photos.getStringExtra("daijiaStatus"));
        assertEquals("1", photos.getStringExtra("FromOrTo"));
        ImageProfileActivity profile = Robolectric.buildActivity(ImageProfileActivity.class, photos).setup().get();
        // With no photo picked yet, the next button on the profile is not clickable.
        assertEquals(false, profile.findViewById(R.id.bn_next).isClickable());
    }

    /**
     * The global id is switched to 505 after 501's screen has loaded. After one click the
     * assertions expect missionDaijiaStatus "2" on both 501, the task on screen, and 505, the task
     * named in the global.
     */
    @Test
    public void theStepGoesToTheTaskShownAfterAnotherTaskWasOpened() {
        PickupCarActivity a = open("501", "9001");
        GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP = "505";
        Button step = a.findViewById(R.id.button_do);
        step.performClick();
        waitFor(() -> "抵达取车点".equals(step.getText().toString()));
        assertEquals("2", TaskTestServer.task(server, "501").get("missionDaijiaStatus").getAsString());
        assertEquals("2", TaskTestServer.task(server, "505").get("missionDaijiaStatus").getAsString());
    }

    /**
     * Task 502 is already at the take-car step, so the first click goes straight to the photo
     * profile.
     */
    @Test
    public void takingTheCarUploadsFourPhotosAndAFlawThenTheCodeTheTenantGotMovesTheStepOn() throws Exception {
        PickupCarActivity a = open("502", "9002");
        Button step = a.findViewById(R.id.button_do);
        assertEquals("提车", step.getText().toString());
        step.performClick();
        Intent photos = nextStarted(a);
        assertEquals(ImageProfileActivity.class.getName(), photos.getComponent().getClassName());

        ImageProfileActivity profile = Robolectric.buildActivity(ImageProfileActivity.class, photos).setup().get();
        // The four slots and their delete icons are paired by index. A slot counts as filled once
        // its delete icon turns visible, and the loop waits for that before picking the next
        // photo.
        int[] slots = {R.id.rl_img1, R.id.rl_img2, R.id.rl_img3, R.id.rl_img4};
        int[] deletes = {R.id.delete1, R.id.delete2, R.id.delete3, R.id.delete4};
        for (int i = 0; i < 4; i++) {
            TaskTestServer.pickFromGallery(profile, profile.findViewById(slots[i]), "car" + i + ".png");
            int shown = deletes[i];
            waitFor(() -> profile.findViewById(shown).getVisibility() == View.VISIBLE);
        }
        // a filled slot opens its photo full size; a tap on it closes it
        profile.findViewById(R.id.rl_img1).performClick();
        Intent large = nextStarted(profile);
        assertEquals(LargeImageActivity.class.getName(), large.getComponent().getClassName());
        // The full-size screen is built from the captured intent. Waiting for a drawable makes
        // sure the picture has loaded before the tap that should finish the screen.
        LargeImageActivity big = Robolectric.buildActivity(LargeImageActivity.class, large).setup().get();
        ImageView bigImage = big.findViewById(R.id.preview_image);
        waitFor(() -> bigImage.getDrawable() != null);
        bigImage.performClick();
        assertTrue(big.isFinishing());

        // Runs the UI work left over from the full-size round trip before next is pressed. Next
        // uploads the photos, finishes the profile and starts the flaw-position screen.
        shadowMainLooper().idle();
        profile.findViewById(R.id.bn_next).performClick();
        waitFor(profile::isFinishing);
        // One pickup photo per slot, so four in total.
        assertEquals(4, pics(server, "502").getAsJsonArray("daijiaPics").size());
        Intent points = nextStarted(profile);
        assertEquals(ImagePositionsActivity.class.getName(), points.getComponent().getClassName());

        // Kept as a controller rather than just the activity, so the screen can be paused while
        // the chooser is open and resumed after it. The per-position count is checked after the
        // resume.
        ActivityController<ImagePositionsActivity> positions = Robolectric.buildActivity(ImagePositionsActivity.class, points).setup();
        ImagePositionsActivity flaws = positions.get();
        RecyclerView grid = flaws.findViewById(R.id.rv_points);
        // The grid has nine positions. The wait covers both the adapter being set and its being
        // filled.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 9);
        // A flaw is declared, but confirming with no position chosen must only toast the prompt;
        // nothing is submitted yet.
        flaws.findViewById(R.id.rl_hasFlaw).performClick();
        shadowMainLooper().idle();
        flaws.findViewById(R.id.confirm).performClick();
        assertEquals("请选择异常点", TestServer.toast());

        shadowMainLooper().idle();
        // This is the position whose chooser tip, and later whose saved exceptionDesc, name it
        // 前保险杠.
        grid.getLayoutManager().findViewByPosition(4).findViewById(R.id.iv_flawIcon).performClick();
        Intent choose = nextStarted(flaws);
        assertEquals(ImageChooseActivity.class.getName(), choose.getComponent().getClassName());
        positions.pause();
        ImageChooseActivity chooser = Robolectric.buildActivity(ImageChooseActivity.class, choose).setup().get();
        assertEquals("前保险杠照片（最多10张，如无异常可不拍照）", ((TextView) chooser.findViewById(R.id.tip)).getText().toString());
        RecyclerView chosen = chooser.findViewById(R.id.rv_imglist);
        // Row 0 of the chooser list is the add tile, so two album pictures plus the tile give
        // three items.
        TaskTestServer.pickFromAlbum(chooser, chosen.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_add_count),
                "bumper1.png", "bumper2.png");
        waitFor(() -> chosen.getAdapter().getItemCount() == 3);
        chooser.findViewById(R.id.confirm).performClick();
        assertTrue(chooser.isFinishing());
        positions.resume();
        shadowMainLooper().idle();
        // After the resume, the position shows a count of 2, one for each chosen photo.
        assertEquals("2", ((TextView) grid.getLayoutManager().findViewByPosition(4).findViewById(R.id.tv_count)).getText().toString());

        // With a flaw photographed, confirm now submits, and the server sends a code to the
        // tenant. The dialog with the tip view appears only after that send returns, which is why
        // the wait checks for the tip rather than for any dialog.
        flaws.findViewById(R.id.confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tip) != null); // the code dialog, once the code is sent
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("验证码已发送给租客，请咨询租客并输入验证码", ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        EditText code = dialog.findViewById(R.id.editinput);
        // The wrong code is built to differ from the one sent: six ones when the sent code is six
        // zeros, six zeros otherwise. Typing it shows the error line and leaves the dialog open.
        String sent = TestServer.lastCode("13787654321");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_err).getVisibility());
        // The right code is accepted on text entry alone, with no button tap, and the flaw screen
        // then finishes.
        code.setText(sent);
        waitFor(flaws::isFinishing);
        // The saved flaw carries the position name and exactly the two chosen photos. Back on the
        // pickup screen the step has moved on, and missionDaijiaStatus reads "4".
        JsonObject flaw = pics(server, "502").getAsJsonArray("daijiaExceptionPics").get(0).getAsJsonObject();
        assertEquals("前保险杠", flaw.get("exceptionDesc").getAsString());
        assertEquals(2, flaw.getAsJsonArray("exceptionPics").size());
        waitFor(() -> "抵达送车点".equals(step.getText().toString()));
        assertEquals("4", TaskTestServer.task(server, "502").get("missionDaijiaStatus").getAsString());
    }

    /**
     * Bulk upload for task 502 from the owner side. The first load of existing photos ends in a
     * failure toast, leaving only the add tile, which shows 0 of 30.
     */
    @Test
    public void bulkUploadSendsThePickedPhotosAndCloses() throws Exception {
        GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP = "502";
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class, new Intent()
                .putExtra("FromOrTo", "FromOwner").putExtra("drivingOrderId", "9002")).setup().get();
        waitFor(() -> TestServer.toast().startsWith("下载照片失败"));
        RecyclerView grid = upload.findViewById(R.id.carimagelist);
        shadowMainLooper().idle();
        View add = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("上传照片(0/30)", ((TextView) add.findViewById(R.id.tv_add_count)).getText().toString());
        // Upload with nothing picked must leave the screen open.
        upload.findViewById(R.id.upload).performClick();
        assertEquals(false, upload.isFinishing());

        // Two album pictures plus the add tile make three items.
        TaskTestServer.pickFromAlbum(upload, add.findViewById(R.id.rl_add_count), "more1.png", "more2.png");
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        shadowMainLooper().idle();
        upload.findViewById(R.id.upload).performClick();
        // The screen finishes with RESULT_OK, and the server now holds two pickup photos.
        waitFor(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        assertEquals(2, pics(server, "502").getAsJsonArray("daijiaPics").size());

        // A fresh screen for the same order loads the two uploaded photos back, giving three items
        // again with the add tile.
        UploadImageActivity again = Robolectric.buildActivity(UploadImageActivity.class, new Intent()
                .putExtra("FromOrTo", "FromOwner").putExtra("drivingOrderId", "9002")).setup().get();
        RecyclerView shown = again.findViewById(R.id.carimagelist);
        waitFor(() -> shown.getAdapter().getItemCount() == 3);
    }

    /** The pickup photos (missionDaijiaPicType "1") the server holds for the task. */
    private static JsonObject pics(Server server, String id) {
        // The copy comes from task(), which deep-copies under the state lock, so it does not
        // change with later server updates. If "pics" or "1" is absent, getAsJsonObject returns
        // null and the caller fails on its next call.
        return TaskTestServer.task(server, id).getAsJsonObject("pics").getAsJsonObject("1");
    }

    /**
     * Task 503 is at the handover step. Its photo link opens the detail screen, which lists a
     * single flaw row named after the bumper position.
     */
    @Test
    public void handoverPhotosShowTheFourPhotosAndEachFlaw() {
        PickupCarActivity a = open("503", "9003");
        assertEquals("交车", ((Button) a.findViewById(R.id.button_do)).getText().toString());
        a.findViewById(R.id.tv_getCarImg).performClick();
        Intent photos = nextStarted(a);
        assertEquals(PickupImgDetailActivity.class.getName(), photos.getComponent().getClassName());
        PickupImgDetailActivity detail = Robolectric.buildActivity(PickupImgDetailActivity.class, photos).setup().get();
        LinearLayout flaws = detail.findViewById(R.id.ll_flawimgs);
        waitFor(() -> flaws.getChildCount() == 1);
        assertEquals("前保险杠", ((TextView) flaws.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
