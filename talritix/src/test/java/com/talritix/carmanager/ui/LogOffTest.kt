/*
 * Tests the account log-off screen reached from the H5 shell. openLogOff opens the shell and sends
 * the bridge a logout message, which lands on LogOffFragment. From there the commit button checks
 * the signed-in account with the test server and shows a verification-code dialog, found by its
 * bncodecommit view. In that dialog, resend starts a countdown and the entered code decides
 * whether the server deletes the account. The tests read and change the server's state object,
 * mostly under its lock, and check AppApplication's session fields, which the exit button clears.
 */
package com.talritix.carmanager.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.AppTestCase
import com.talritix.carmanager.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LogOffTest : AppTestCase() {

    private fun openLogOff(): Pair<MainActivity, LogOffFragment> {
        val (activity, shell) = openShell()
        callBridge(shell.b.webView, "{\"type\":\"logout\",\"data\":\"\"}")
        return activity to shown(activity, R.id.nav_host_fragment_activity_main)
    }

    /**
     * Matches only a showing dialog that contains the code submit button, so dismissed dialogs and
     * other dialogs are ignored.
     */
    private fun codeDialog(): Dialog? = ShadowDialog.getShownDialogs().find { it.isShowing && it.findViewById<View>(R.id.bncodecommit) != null }

    @Test
    fun logOffChecksTheAccountSendsACodeAndLogsOff() {
        val a = newAccount()
        signIn(a)
        val (activity, logOff) = openLogOff()
        logOff.b.bnCommit.performClick()
        waitUntil { codeDialog() != null }
        val dialog = codeDialog()!!
        // The phone number is masked as its first three digits, four stars and its last four:
        // 13800001234 shows as 138****1234.
        assertEquals(a.phone.take(3) + "****" + a.phone.takeLast(4), dialog.findViewById<TextView>(R.id.tv_phone_number).text.toString())

        dialog.findViewById<View>(R.id.tv_resend).performClick()
        val second = dialog.findViewById<TextView>(R.id.tv_second)
        // Once resend is accepted, the counter starts at 60s. Advancing the looper by one second
        // must show 59s, so the countdown ticks on the main looper.
        waitUntil { second.text.toString() == "60s" }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("59s", second.text.toString())

        val code = dialog.findViewById<EditText>(R.id.et_code)
        // A three-digit code is rejected by the dialog with a toast, and the account is still on
        // the server afterwards.
        code.setText("123")
        dialog.findViewById<View>(R.id.bncodecommit).performClick()
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast())
        assertNotNull(server.state().accountByPhone(a.phone))

        // sendCode on the server state produces the code the server will accept for this phone. It
        // is taken under the state's lock.
        code.setText(synchronized(server.state()) { server.state().sendCode(a.phone) })
        dialog.findViewById<View>(R.id.bncodecommit).performClick()
        // Success hides the apply panel, shows the result panel and removes the account from the
        // server.
        waitUntil { logOff.b.rlResult.visibility == View.VISIBLE }
        assertEquals(View.GONE, logOff.b.rlApply.visibility)
        assertNull(server.state().accountByPhone(a.phone))

        // Back from the result screen finishes the activity instead of returning to the shell.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backReturnsToTheShellWhoseOwnBackThenLeaves() {
        val (activity, _) = openLogOff()
        // Before any action, back pops the log-off screen to web_view. The shell has no web
        // history, so the second back leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.web_view, navController(activity, R.id.nav_host_fragment_activity_main).currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** Thrown instead of ending the JVM when the app calls System.exit. */
    private class Exit(val status: Int) : SecurityException()

    @Test
    fun exitClearsTheSessionBeforeEndingTheProcess() {
        signIn(newAccount())
        val (_, logOff) = openLogOff()
        /**
         * The previous security manager is saved so that the finally block always puts it back,
         * even if the click throws something other than Exit.
         */
        val before = System.getSecurityManager()
        /**
         * checkExit throws Exit, so System.exit unwinds to the catch below instead of ending the
         * test JVM. checkPermission is emptied so that every other permission check passes.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        val exit = try {
            logOff.b.bnExit.performClick()
            null
        } catch (e: Exit) {
            e
        } finally {
            System.setSecurityManager(before)
        }
        /**
         * A null exit means the click never reached System.exit, and the !! would fail the test.
         * The status must be 0.
         */
        assertEquals(0, exit!!.status)
        /**
         * All six session fields must be empty strings and the storage bean null by the time exit
         * is called, so the clearing runs before the process would end.
         */
        assertEquals(listOf("", "", "", "", "", ""), with(AppApplication) { listOf(token, userId, stewardcomId, stewardMobilePhone, j_user_id, storage) })
        assertNull(AppApplication.getStorageBean())
    }

    @Test
    fun aWrongCodeKeepsTheAccount() {
        val a = newAccount()
        signIn(a)
        val (_, logOff) = openLogOff()
        logOff.b.bnCommit.performClick()
        waitUntil { codeDialog() != null }
        val dialog = codeDialog()!!
        // Six zeros pass the dialog's own length check but are refused by the server. The toast
        // arrives only after the reply, so the test waits for it. The apply panel and the account
        // both remain.
        dialog.findViewById<EditText>(R.id.et_code).setText("000000")
        dialog.findViewById<View>(R.id.bncodecommit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "注销失败,验证码错误或已失效" }
        assertEquals(View.VISIBLE, logOff.b.rlApply.visibility)
        assertNotNull(server.state().accountByPhone(a.phone))
    }

    @Test
    fun anAccountTheServerDoesNotKnowCannotLogOff() {
        val a = newAccount()
        signIn(a)
        // Removing the account from the server while the app still holds its session makes the
        // commit fail with a toast, and no code dialog opens.
        synchronized(server.state()) { server.state().accounts.remove(a) }
        val (_, logOff) = openLogOff()
        logOff.b.bnCommit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertNull(codeDialog())
    }

    @Test
    fun reopeningTheCodeDialogOffersResendAgainWithoutLoading() {
        signIn(newAccount())
        val (_, logOff) = openLogOff()
        logOff.b.bnCommit.performClick()
        waitUntil { codeDialog() != null }
        val dialog = codeDialog()!!
        val resend = dialog.findViewById<TextView>(R.id.tv_resend)
        resend.performClick()
        // resend becoming unclickable shows that the countdown has started.
        waitUntil { !resend.isClickable }

        // After close and a second commit, resend is clickable again with its initial label. The
        // set of showing dialogs must be the earlier set plus this same dialog object, so the
        // dialog is reused and no extra dialog, such as a loading one, stays on screen.
        dialog.findViewById<View>(R.id.iv_close).performClick()
        val showing = { ShadowDialog.getShownDialogs().filter { it.isShowing }.toSet() }
        val under = showing()
        logOff.b.bnCommit.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(resend.isClickable)
        assertEquals("重新获取", resend.text.toString())
        assertEquals(under + dialog, showing())
    }
}
