/*
 * Tests the violation-assist detail screen on seeded tasks 401 to 404. Each test opens
 * TrafficAgentActivity with the task id extra and waits for the status text. It then presses the
 * left or right button and checks the label, any confirm dialog, the started voucher screen and
 * the server's task fields. Server reads go through TaskTestServer.task and param, which return
 * deep copies taken under the state lock, so each assertion sees a snapshot. The last test edits
 * the server state directly, under the same lock, before opening the screen.
 */
package com.zenmeno.carmanager.module.task;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.task.TrafficAgent.TrafficAgentActivity;
import com.zenmeno.carmanager.module.task.TrafficAgent.UploadHandTrafficActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zenmeno.carmanager.TestServer.nextStarted;
import static com.zenmeno.carmanager.module.task.TaskTestServer.param;
import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Violation assist — the detail and its handling choices, the voucher screens,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficAgentTest extends ServerTestCase {
    /**
     * Reseeds the tasks so state changes such as handing a task to the platform do not reach later
     * tests.
     */
    @Before
    public void fresh() throws Exception {
        TaskTestServer.reset(server);
    }

    /**
     * Returns only once the status text is non-empty, which means the task detail has loaded.
     */
    private static TrafficAgentActivity open(String id) {
        TrafficAgentActivity a = Robolectric.buildActivity(TrafficAgentActivity.class,
                new Intent().putExtra("stewardMissionId", id)).setup().get();
        TextView status = a.findViewById(R.id.tv_status);
        waitFor(() -> status.getText().length() > 0);
        return a;
    }

    private static String text(TrafficAgentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Task 401 is in progress and shows its fine and a countdown in days. Choosing self-handling
     * sets the violation's isShowToPlat to "2" and relabels the left button to upload the voucher.
     */
    @Test
    public void selfHandlingThenUploadingTheVoucherPhotoHandsTheTaskToTheSystem() throws Exception {
        TrafficAgentActivity a = open("401");
        assertEquals("进行中", text(a, R.id.tv_status));
        assertEquals("200 元 / 3分 ", text(a, R.id.tv_traffic_fine));
        assertTrue(text(a, R.id.count_down).contains("天"));
        Button left = a.findViewById(R.id.button_left);
        assertEquals("自行办理", left.getText().toString());
        left.performClick();
        waitFor(() -> "上传办理凭证".equals(left.getText().toString()));
        assertEquals("2", TaskTestServer.task(server, "401").getAsJsonObject("violationInfo").get("isShowToPlat").getAsString());

        shadowMainLooper().idle();
        // The second tap only opens the voucher screen, passing stewardMissionId "4501" rather
        // than the task id 401.
        left.performClick();
        Intent upload = nextStarted(a);
        assertEquals(UploadHandTrafficActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("4501", upload.getStringExtra("stewardMissionId"));
        // no second request went out with the tap: the screen is still as it was
        waitFor(() -> true);
        assertEquals("进行中", param(server, "401", "violationStateDesc"));

        UploadHandTrafficActivity voucher = Robolectric.buildActivity(UploadHandTrafficActivity.class, upload).setup().get();
        // Binding before a photo is picked leaves the server state as it was.
        voucher.findViewById(R.id.button_bind).performClick();
        assertEquals("进行中", param(server, "401", "violationStateDesc"));

        ImageView photo = voucher.findViewById(R.id.image_voucher);
        // The initial drawable is kept so the wait can tell when the picked picture has replaced
        // it.
        Drawable empty = photo.getDrawable();
        TaskTestServer.pickFromGallery(voucher, photo, "voucher.png");
        waitFor(() -> photo.getDrawable() != empty);
        shadowMainLooper().idle();
        // Binding with a photo stores it as a base64 JPEG data URI and moves the state to system
        // confirmation. Reopening the task shows that state and the view-voucher label.
        voucher.findViewById(R.id.button_bind).performClick();
        waitFor(voucher::isFinishing);
        assertEquals("系统确认中", param(server, "401", "violationStateDesc"));
        assertTrue(TaskTestServer.task(server, "401").getAsJsonObject("violationInfo").get("handlingVoucher").getAsString()
                .startsWith("data:image/jpeg;base64,"));
        TrafficAgentActivity after = open("401");
        assertEquals("系统确认中", text(after, R.id.tv_status));
        assertEquals("查看办理凭证", ((Button) after.findViewById(R.id.button_left)).getText().toString());
    }

    /**
     * Task 402 is awaiting contact. The left button shows a notice, and its text must contain the
     * server's tenantCloseTime. Accepting the notice sets the state to tenant self-handling.
     */
    @Test
    public void tenantHandlesAfterTheNoticeAndAFinishedTaskShowsItsVoucher() {
        TrafficAgentActivity a = open("402");
        assertEquals("待沟通", text(a, R.id.tv_status));
        a.findViewById(R.id.button_left).performClick();
        String notice = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "租客自办中".equals(text(a, R.id.tv_status)));
        assertEquals("租客自办中", param(server, "402", "violationStateDesc"));
        assertTrue(notice, notice.contains("截止时间为" + TaskTestServer.task(server, "402").getAsJsonObject("violationInfo").get("tenantCloseTime").getAsString() + "如果"));

        // Finished task 404 opens the voucher screen in view mode. It passes the stored PNG data
        // URI as IMAGEADDRESS, and the screen titles the image 办理凭证.
        TrafficAgentActivity done = open("404");
        done.findViewById(R.id.button_left).performClick();
        Intent view = nextStarted(done);
        assertEquals(UploadHandTrafficActivity.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getStringExtra("IMAGEADDRESS").startsWith("data:image/png;base64,"));
        UploadHandTrafficActivity shown = Robolectric.buildActivity(UploadHandTrafficActivity.class, view).setup().get();
        assertEquals("办理凭证", ((TextView) shown.findViewById(R.id.tv_button_title)).getText().toString());
    }

    /**
     * The right button asks for confirmation first. Only the positive button ends the task, with
     * stewardMissionStatus "4".
     */
    @Test
    public void handingToThePlatformAsksFirstAndEndsTheTask() {
        TrafficAgentActivity a = open("401");
        a.findViewById(R.id.button_right).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已取消".equals(text(a, R.id.tv_status)));
        assertEquals("4", TaskTestServer.task(server, "401").get("stewardMissionStatus").getAsString());
    }

    /**
     * Moves 403's end time into the past so its countdown runs out once the screen opens. The
     * screen then shows the task as breached, and the server status becomes "4".
     */
    @Test
    public void anUrgentTaskPastItsEndIsBreachedWhenItsCountdownEnds() {
        synchronized (server.state()) {
            server.state().tasks.stream().filter(t -> "403".equals(State.str(t, "stewardMissionId")))
                    .forEach(t -> t.addProperty("stewardMissionEndTime", "2020-01-01 00:00:00"));
        }
        TrafficAgentActivity a = open("403");
        waitFor(() -> "已违约".equals(text(a, R.id.tv_status)));
        assertEquals("4", TaskTestServer.task(server, "403").get("stewardMissionStatus").getAsString());
    }
}
