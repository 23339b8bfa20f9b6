/*
 * Drives TaskActivity and its TaskFragment over the seeded tasks. Setup waits for the first page;
 * tests then switch tabs, filter by type from the title popup, page by scrolling, and tap rows to
 * check which screen starts and which extras or global id it gets. rows() reads the adapter's
 * backing data, so it counts loaded tasks. getItemCount() can be higher: 13 against 12 rows after
 * paging. Every action that reaches the server is followed by waitFor. The scroll and click
 * helpers idle the main looper so rows are laid out before findViewByPosition.
 */
package com.zenmeno.carmanager.module.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.module.task.InstallDevice.TaskInstallDeviceDetailActivity;
import com.zenmeno.carmanager.module.task.TrafficAgent.TrafficAgentActivity;
import com.zenmeno.carmanager.module.task.bean.TaskItem;
import com.zenmeno.carmanager.module.task.pickupCar.PickupCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The task list in its host (tabs, type popup, paging, unread badge) and
 * opening a task by its type, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest extends ServerTestCase {
    private TaskActivity activity;
    private RecyclerView list;

    /**
     * Each test starts from a reset server and a task screen whose first page has already arrived.
     */
    @Before
    public void open() throws Exception {
        TaskTestServer.reset(server);
        activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        list = activity.findViewById(R.id.task_list);
        waitFor(() -> rows().size() > 0);
    }

    /**
     * Casts to the adapter to reach its data list, which the waits poll directly.
     */
    @SuppressWarnings("unchecked")
    private List<TaskItem> rows() {
        return ((TaskAdapter) list.getAdapter()).getData();
    }

    /**
     * Scrolling to the last adapter item is what the paging test uses to load the next page. The
     * idle lays the new rows out.
     */
    private void scrollToEnd() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowMainLooper().idle();
    }

    /**
     * The first page holds 10 rows, and one scroll to the end brings the total to 12. A second
     * scroll checks an adapter count of 13, one item beyond the 12 rows, and that row 11 really
     * has a view.
     */
    @Test
    public void listShowsInProgressTasksPagesOnAndCountsUnreadMessages() {
        assertEquals(10, rows().size());
        TitleBar title = activity.getTitleBar();
        waitFor(() -> title.hasNewMsg);
        scrollToEnd();
        waitFor(() -> rows().size() == 12);
        // the second page's rows are on screen, not only in the list
        scrollToEnd();
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(list.getLayoutManager().findViewByPosition(11) != null);

        // This tab holds three tasks, each with stewardMissionStatus "3".
        activity.findViewById(R.id.tv_item2).performClick();
        waitFor(() -> rows().size() == 3);
        for (TaskItem t : rows()) {
            assertEquals("3", t.getStewardMissionStatus());
        }
        // a reused card shows its own task's finishing time, not the countdown of its former task
        for (int i = 0; i < rows().size(); i++) {
            list.scrollToPosition(i);
            // The clock is advanced two seconds per row so that any countdown still ticking on a
            // recycled card would have overwritten the text. Traffic rows show the time in
            // tv_timecounter and other rows in tv_remainingTime. Rows without that view are
            // skipped.
            shadowMainLooper().idleFor(Duration.ofSeconds(2));
            TaskItem task = rows().get(i);
            TextView time = list.getLayoutManager().findViewByPosition(i).findViewById(
                    task.getTaskType() == TaskItem.TYPE_TRAFFIC ? R.id.tv_timecounter : R.id.tv_remainingTime);
            if (time != null) {
                assertEquals(task.getStewardMissionEndTime(), time.getText().toString());
            }
        }
    }

    @Test
    public void typePopupNarrowsTheListToPickups() {
        // The first fragment is the task list. The popup's list is measured and laid out by hand,
        // at 480 wide and up to 800 high, so its rows exist for findViewByPosition.
        TaskFragment fragment = (TaskFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.onTitleClick();
        shadowMainLooper().idle();
        RecyclerView types = fragment.window.getContentView().findViewById(R.id.list);
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 480, 800);
        // Position 3 holds the pickup type. Choosing it reloads five pickup tasks and puts the
        // type's label in the title.
        TextView pickups = types.getLayoutManager().findViewByPosition(3).findViewById(R.id.tv_type);
        assertEquals("取送车", pickups.getText().toString());
        pickups.performClick();
        waitFor(() -> rows().size() == 5);
        for (TaskItem t : rows()) {
            assertEquals(TaskItem.TYPE_PICKUP_CAR, t.getTaskType());
        }
        assertEquals("取送车", activity.getTitleBar().getTitleTextView().getText().toString());
    }

    @Test
    public void openingATaskGoesToTheScreenOfItsType() {
        // Targets are found by id rather than by position, because row order comes from the server
        // data. An id that is absent leaves -1, and click then gets no view.
        int device = -1, violation = -1, pickup = -1;
        for (int i = 0; i < rows().size(); i++) {
            String id = rows().get(i).getStewardMissionId();
            if (id.equals("302")) device = i;
            if (id.equals("403")) violation = i;
            if (id.equals("502")) pickup = i;
        }
        click(device);
        assertEquals(TaskInstallDeviceDetailActivity.class.getName(), TestServer.nextStarted(activity).getComponent().getClassName());
        // Device-install tasks pass their id through a global, not through an extra.
        assertEquals("302", GlobalTemp.CURRENT_STEWARDMISSIONID_DEVICEINSTALL);

        click(violation);
        Intent traffic = TestServer.nextStarted(activity);
        assertEquals(TrafficAgentActivity.class.getName(), traffic.getComponent().getClassName());
        // Violation tasks pass their id as the stewardMissionId extra.
        assertEquals("403", traffic.getStringExtra("stewardMissionId"));

        // Pickup tasks carry order and tenant extras plus the pickup global. After opening, the
        // row's view status reads "2".
        click(pickup);
        Intent car = TestServer.nextStarted(activity);
        assertEquals(PickupCarActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("9002", car.getStringExtra("drivingOrderId"));
        assertEquals("13787654321", car.getStringExtra("tenantMobile"));
        assertEquals("502", GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP);
        assertEquals("2", rows().get(pickup).getStewardMissionViewStatus());
    }

    /**
     * Urgent task 403 is handed to the platform from its detail screen. The tv_item3 tab, whose
     * first row has status "4", must then show that task's card as cancelled, with the cancel-time
     * label.
     */
    @Test
    public void anUrgentViolationHandedToThePlatformShowsItsEndOnItsDetailAndCard() {
        TrafficAgentActivity detail = Robolectric.buildActivity(TrafficAgentActivity.class,
                new Intent().putExtra("stewardMissionId", "403")).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        waitFor(() -> "加急".equals(status.getText().toString()));
        detail.findViewById(R.id.button_right).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已取消".equals(status.getText().toString()));

        activity.findViewById(R.id.tv_item3).performClick();
        waitFor(() -> rows().size() > 0 && "4".equals(rows().get(0).getStewardMissionStatus()));
        int handed = 0;
        while (!"403".equals(rows().get(handed).getStewardMissionId())) handed++;
        list.scrollToPosition(handed);
        shadowMainLooper().idle();
        View card = list.getLayoutManager().findViewByPosition(handed);
        assertEquals("已取消", ((TextView) card.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("取消时间：", ((TextView) card.findViewById(R.id.tv_text_timecounter)).getText().toString());
    }

    /**
     * Scrolls and idles so the row is laid out before it is looked up. The second idle runs the
     * click's queued work before the caller reads the started intent.
     */
    private void click(int position) {
        list.scrollToPosition(position);
        shadowMainLooper().idle();
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowMainLooper().idle();
    }
}
