/*
 * Checks the message badge on the H5 shell and the MessageActivity screens against messages seeded
 * into the test server's state. send builds message JSON objects and adds them under the state's
 * lock. unread counts the messages with status "1" that match an account's phone or company. The
 * badge tests refresh by calling onResume or by broadcasting a push intent. The list tests walk
 * from MessageTypeFragment to MessageFragment, page through MsgAdapter, and read server state to
 * see messages marked read.
 */
package com.talritix.carmanager.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.AppTestCase
import com.talritix.carmanager.R
import com.talritix.carmanager.bean.MsgBean
import com.talritix.carmanager.server.Account
import com.talritix.carmanager.server.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MessagesTest : AppTestCase() {

    /** n unread messages of type for the account's phone (else for its whole company), the newest last. */
    private fun send(a: Account, type: String, n: Int, ext: String = "{\"businessType\":\"order\"}", toPhone: Boolean = true) {
        // Names and contents carry the loop index, and the push time moves one day later per
        // index. With n = 12, the newest message is 消息11.
        val state = server.state()
        synchronized(state) {
            repeat(n) {
                state.addMessage(JsonObject().apply {
                    addProperty("messageBusiType", type)
                    if (toPhone) addProperty("messageRecPhone", a.phone)
                    addProperty("stewardComId", a.stewardComId)
                    addProperty("messageName", "消息$it")
                    addProperty("messageContent", "内容$it")
                    addProperty("messagePushTime", "2026-12-%02d 09:00:00".format(it + 1))
                    addProperty("messageExtJson", ext)
                })
            }
        }
    }

    /**
     * A message counts toward an account if it was sent to the account's phone or to its company,
     * so company-wide messages added with toPhone = false are included.
     */
    private fun unread(a: Account) = synchronized(server.state()) {
        server.state().messages.count {
            (State.str(it, "messageRecPhone") == a.phone || State.str(it, "stewardComId") == a.stewardComId) && State.str(it, "messageStatus") == "1"
        }
    }

    @Test
    fun theBadgeCountsUnreadMessagesAndOpensTheMessages() {
        val a = newAccount()
        signIn(a)
        val (activity, shell) = openShell()
        // With no unread messages the badge is hidden.
        waitUntil { shell.b.tvCount.visibility == View.GONE }

        send(a, "2", 3)
        // Three unread messages show "3". Adding 100 more makes 103, and the badge caps that at
        // "99+".
        shell.onResume()
        waitUntil { shell.b.tvCount.visibility == View.VISIBLE }
        assertEquals("3", shell.b.tvCount.text.toString())

        send(a, "2", 100)
        shell.onResume()
        waitUntil { shell.b.tvCount.text.toString() == "99+" }

        shell.b.rlMsg.performClick()
        // started returns the intent recorded when the badge area was clicked.
        assertEquals(MessageActivity::class.java.name, started(activity).component?.className)
    }

    @Test
    fun aPushRefreshesTheBadgeOnItsMainNoticeChannel() {
        val a = newAccount()
        signIn(a)
        val (_, shell) = openShell()
        // The application must have created the main notice channel with high importance by the
        // time the shell is open.
        val channel = (RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel(AppApplication.MAIN_NOTICE_CHANNEL_ID)
        assertNotNull(channel)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        waitUntil { shell.b.tvCount.visibility == View.GONE }

        send(a, "1", 1)
        // The JPush message-received broadcast, limited to the app's own package, refreshes the
        // badge without any onResume call.
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(RuntimeEnvironment.getApplication().packageName)
        )
        waitUntil { shell.b.tvCount.visibility == View.VISIBLE }
        assertEquals("1", shell.b.tvCount.text.toString())
    }

    @Test
    fun aTypesMessagesComeInPagesOfTenAndAreMarkedRead() {
        val a = newAccount()
        signIn(a)
        // Twelve type "2" messages to the phone fill the order count. One type "1" message to the
        // company fills the violation count. With no other messages, the approve count stays
        // hidden.
        send(a, "2", 12)
        send(a, "1", 1, toPhone = false)
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val types = shown<MessageTypeFragment>(activity, R.id.container)
        waitUntil { types.b.itemNumberOrder.visibility == View.VISIBLE }
        assertEquals("12", types.b.itemNumberOrder.text.toString())
        assertEquals("1", types.b.itemNumberViolation.text.toString())
        assertEquals(View.GONE, types.b.itemNumberApprove.visibility)

        types.b.clOrder.performClick()
        ShadowLooper.idleMainLooper()
        val list = shown<MessageFragment>(activity, R.id.container)
        val adapter = list.b.rvList.adapter as com.talritix.carmanager.ui.adapter.MsgAdapter
        // The first page holds 10 of the 12 messages, newest first, so 消息11 is on top. Opening the
        // order list marks all twelve read, leaving only the violation message unread, so unread
        // drops from 13 to 1.
        waitUntil { adapter.data.size == 10 }
        waitUntil { unread(a) == 1 }
        assertEquals("消息11", adapter.data[0].messageName)

        // Loading more fetches the remaining 2, making 12.
        adapter.loadMoreModule.loadMoreToLoading()
        waitUntil { adapter.data.size == 12 }

        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection and calling onRefresh acts like a pull-to-refresh, which reloads only the
        // first page of 10.
        val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        (pull.apply { isAccessible = true }.get(list.b.refreshLayout)
            as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { adapter.data.size == 10 }
        assertEquals("消息11", adapter.data[0].messageName)

        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // Back on the type list, the order count is hidden because its messages were all read.
        waitUntil { types.b.itemNumberOrder.visibility == View.GONE }
    }

    @Test
    fun aFindCarMessageTakesTheShellToFindCar() {
        val a = newAccount()
        signIn(a)
        // The ext JSON's businessType of findCar selects the action taken when the message is
        // clicked.
        send(a, "2", 1, "{\"businessType\":\"findCar\"}")
        val (_, shell) = openShell()
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        shown<MessageTypeFragment>(activity, R.id.container).b.clOrder.performClick()
        ShadowLooper.idleMainLooper()
        val list = shown<MessageFragment>(activity, R.id.container)
        val adapter = list.b.rvList.adapter as com.talritix.carmanager.ui.adapter.MsgAdapter
        waitUntil { adapter.data.size == 1 }
        // RecyclerView creates its item views only on layout, so it is measured and laid out at
        // 1080x1920. Without this, findViewHolderForAdapterPosition would return null.
        list.b.rvList.measure(0, 0)
        list.b.rvList.layout(0, 0, 1080, 1920)
        // Clicking the item finishes MessageActivity. After idling, the shell's WebView must have
        // evaluated goFindCar.
        list.b.rvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(activity.isFinishing)
        ShadowLooper.idleMainLooper()
        assertEquals("javascript:goFindCar({})", shadowOf(shell.b.webView).lastEvaluatedJavascript)
    }
}
