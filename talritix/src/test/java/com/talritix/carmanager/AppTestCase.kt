package com.talritix.carmanager

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.talritix.carmanager.bean.StorageBean
import com.talritix.carmanager.bean.UserInfo
import com.talritix.carmanager.server.Account
import com.talritix.carmanager.server.Server
import com.talritix.carmanager.ui.MainActivity
import com.talritix.carmanager.ui.WebViewFragment
import com.talritix.carmanager.utils.LiveDataBus
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * What the app's tests share: one in-process backend stand-in for the whole run (its address is
 * the carmanager.server setting, read when the app starts), and after each test the activity in
 * [controller] destroyed (a late network answer then reaches no observer of it), Koin stopped (every
 * test builds a new Application that starts it again) and the process-wide state of the app
 * (LiveDataBus values, the stored StorageBean) cleared, as a new process would have it.
 */
abstract class AppTestCase {

    companion object {
        val server: Server by lazy {
            Server.start(0, Path.of("../stubs/server/data/example.json")).also {
                System.setProperty("carmanager.server", it.baseUrl())
            }
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.baseUrl()
        }

        fun navController(activity: FragmentActivity, hostId: Int): NavController {
            return (activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment).navController
        }

        /** The fragment the nav host shows now. */
        inline fun <reified F : Fragment> shown(activity: FragmentActivity, hostId: Int): F {
            val host = activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment
            return host.childFragmentManager.primaryNavigationFragment as F
        }
    }

    /** A steward of their own company, with a token issued, so tests do not share state. */
    fun newAccount(): Account {
        val state = server.state()
        synchronized(state) {
            val a = Account()
            a.userId = state.newId()
            a.stewardUserId = state.newId()
            a.phone = "139" + a.userId.padStart(8, '0').takeLast(8)
            a.nickname = "测试管家"
            a.token = state.randomHex(8)
            a.stewardComId = "C" + a.userId
            a.companies = mutableListOf(a.stewardComId)
            state.accounts.add(a)
            return a
        }
    }

    /** What the H5 page's login leaves in the app: the session fields and the stored StorageBean. */
    fun signIn(a: Account) {
        AppApplication.new_user = false
        AppApplication.token = a.token
        AppApplication.userId = a.stewardUserId
        AppApplication.stewardcomId = a.stewardComId
        AppApplication.stewardMobilePhone = a.phone
        AppApplication.j_user_id = a.userId
        val bean = StorageBean().apply { userInfo = UserInfo().apply { userId = a.userId; loginUserId = a.stewardUserId } }
        AppApplication.storage = Gson().toJson(bean)
        AppApplication.setStorageBean(bean)
    }

    lateinit var controller: ActivityController<MainActivity>

    /** MainActivity of a returning user, moved on from the welcome screen to the H5 shell. */
    fun openShell(): Pair<MainActivity, WebViewFragment> {
        AppApplication.new_user = false
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return activity to shown(activity, R.id.nav_host_fragment_activity_main)
    }

    /** The H5 page calling the JS bridge: android.cgjWebMessage('{"type":…,"data":…}'). */
    fun callBridge(webView: WebView, json: String) {
        val bridge = shadowOf(webView).getJavascriptInterface("android")
        bridge.javaClass.getMethod("cgjWebMessage", String::class.java).invoke(bridge, json)
        ShadowLooper.idleMainLooper()
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    @After
    fun stopApp() {
        if (::controller.isInitialized) controller.close()
        stopKoin()
        AppApplication.setStorageBean(null)
        val bus = LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }
        (bus.get(LiveDataBus.getInstance()) as HashMap<*, *>).clear()
    }
}
