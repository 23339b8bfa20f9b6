package com.talritix.carmanager

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import com.talritix.carmanager.server.Server
import java.nio.file.Path
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin

/**
 * What the app's tests share: one in-process backend stand-in for the whole run (its address is
 * the carmanager.server setting, read when the app starts) and Koin stopped after each test, since
 * every test builds a new Application that starts it again.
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
    }

    @After
    fun stopApp() {
        stopKoin()
    }
}
