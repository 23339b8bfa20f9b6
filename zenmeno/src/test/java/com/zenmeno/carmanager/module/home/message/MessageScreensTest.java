/*
 * Robolectric tests that drive the message screens against the test server held in the inherited
 * server field. Each test logs in and adds twelve type "2" messages in setUp. The first test reads
 * the badges on MessageTypeActivity, follows the intent it starts into MessageActivity, then pages
 * the list and taps a message. The second stops and restarts the server to check that a later
 * scroll still loads after a failed page load. Server state is read and written only inside
 * synchronized blocks on server.state(), since the server answers on its own thread.
 */
package com.zenmeno.carmanager.module.home.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.google.gson.JsonObject;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.mine.MineHomeServer;
import com.zenmeno.carmanager.module.mine.MineHomeTestCase;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The message types show their unread counts; a type's list comes 10 at a time,
 * is marked read, and a "findCar" message opens the find-car page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest extends MineHomeTestCase {
    @Before
    public void setUp() throws Exception {
        TestServer.login(server);
        addMessages();
    }

    /**
     * Adds twelve messages of business type "2" for the logged-in phone and company "1". Each one
     * is numbered 1 to 12 in its name, content and push time, so they stay distinct; calling this
     * twice adds 24.
     */
    private void addMessages() {
        synchronized (server.state()) {
            for (int i = 1; i <= 12; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("messageBusiType", "2");
                m.addProperty("messageRecPhone", TestServer.PHONE);
                m.addProperty("stewardComId", "1");
                m.addProperty("messageName", "订单通知" + i);
                m.addProperty("messageContent", "第" + i + "条");
                m.addProperty("messagePushTime", String.format("2026-11-%02d 10:00:00", i));
                server.state().addMessage(m);
            }
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts the messages addressed to TestServer.PHONE whose messageStatus is "1". A message with
     * no recipient phone is compared as "" and so is never counted. The test waits for this count
     * to reach 0 as proof that opening the list marked the messages read.
     */
    private long unread() {
        synchronized (server.state()) {
            return server.state().messages.stream()
                    .filter(m -> TestServer.PHONE.equals(m.get("messageRecPhone") == null ? "" : m.get("messageRecPhone").getAsString()))
                    .filter(m -> "1".equals(m.get("messageStatus").getAsString())).count();
        }
    }

    @Test
    public void typesShowUnreadCountsAndTheListPagesMarksReadAndOpensFindCar() {
        MessageTypeActivity types = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        // The badge is waited for, not asserted at once, because the counts arrive from the server
        // asynchronously. The 12 messages from setUp make up 12 of the expected 14.
        TestServer.waitFor(() -> text(types, R.id.item_number_order).equals("14"));
        assertEquals("订车通知", text(types, R.id.item_title1));
        assertEquals("违章通知", text(types, R.id.item_title2));
        assertEquals("1", text(types, R.id.item_number_violation));
        assertEquals(View.VISIBLE, types.findViewById(R.id.item_number_order).getVisibility());

        types.findViewById(R.id.item_order).performClick();
        shadowMainLooper().idle();
        Intent open = shadowOf(types).getNextStartedActivity();
        // The started intent carries the same type "2" that the messages were added under.
        assertEquals("2", open.getStringExtra(MessageActivity.MESSAGE_BUSI_TYPE_EXTRA_NAME));

        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvMsg);
        // The first page is 10 messages plus one extra adapter row, which is why the first message
        // sits at adapter position 1 below. Waiting for unread() == 0 as well makes sure the
        // mark-read request has reached the server.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() >= 10 + 1 && unread() == 0);
        shadowMainLooper().idle();
        int first = rv.getAdapter().getItemCount();

        // Scrolling to the last row and then reporting the scroll as idle by hand runs the list's
        // load-more check.
        rv.scrollToPosition(first - 1);
        shadowMainLooper().idle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() > first);
        // The second page holds exactly what is left: 14 messages minus the 10 already shown gives
        // 4.
        assertEquals(4, rv.getAdapter().getItemCount() - first);

        rv.scrollToPosition(0);
        shadowMainLooper().idle();
        // The message at position 1 is the "寻车通知" one, which comes from the server's own state,
        // not from setUp. Clicking it must open WebViewActivity with a findCar url.
        RecyclerView.ViewHolder top = rv.findViewHolderForAdapterPosition(1);
        assertEquals("寻车通知", ((TextView) top.itemView.findViewById(R.id.tvName)).getText().toString());
        top.itemView.performClick();
        shadowMainLooper().idle();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("findCar"));
    }

    @Test
    public void aFailedLoadMoreEndsTheFooterSoTheNextLoadMoreLoads() throws Exception {
        // Opens the list directly with the type extra instead of going through
        // MessageTypeActivity.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra(MessageActivity.MESSAGE_BUSI_TYPE_EXTRA_NAME, "2");
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvMsg);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() >= 11);
        int first = rv.getAdapter().getItemCount();

        // Stopping the server makes the next load-more request fail. The toast count is read after
        // this, so only a new toast ends the wait.
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        rv.scrollToPosition(first - 1);
        shadowMainLooper().idle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);

        // restart returns a new server object, so the field is replaced and the login and messages
        // are set up again on it.
        server = MineHomeServer.restart(server);
        TestServer.login(server);
        // Two rounds give 24 messages, more than two pages of 10, so a third page also has
        // entries.
        addMessages();
        addMessages(); // the next page (the one after the failed one) has messages
        // scrolled again until it loads: the toast may have been the first page's mark-read failing
        TestServer.waitFor(() -> {
            // Runs the load-more check again on every poll of waitFor until the item count grows.
            rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return rv.getAdapter().getItemCount() > first;
        });
    }
}
