/*
 * Checks MainActivity's start routing. The welcome destination appears first, and one second of
 * main-looper time later it moves to the consent screen for a new user, or to the web_view shell
 * when new_user is false. The third test shows that the move is held while the activity is stopped
 * and happens once it resumes.
 */
package com.talritix.carmanager.ui

import android.os.Bundle
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.AppTestCase
import com.talritix.carmanager.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestCase() {

    @Test
    fun newUserSeesWelcomeThenConsent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = navController(activity, R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.navigation_welcome, nav.currentDestination?.id)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(R.id.require, nav.currentDestination?.id)
    }

    @Test
    fun returningUserGoesFromWelcomeToTheH5Shell() {
        // Setting the flag before the activity is built selects the returning-user route.
        AppApplication.new_user = false
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val nav = navController(activity, R.id.nav_host_fragment_activity_main)

        assertEquals(R.id.navigation_welcome, nav.currentDestination?.id)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(R.id.web_view, nav.currentDestination?.id)
    }

    @Test
    fun leavingDuringTheWelcomeStaysThereAndMovesOnWhenBack() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = navController(controller.get(), R.id.nav_host_fragment_activity_main)
        // Pausing, saving state and stopping before the delay elapses leaves the welcome
        // destination in place, even after the full second has run.
        controller.pause().saveInstanceState(Bundle()).stop()

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(R.id.navigation_welcome, nav.currentDestination?.id)

        // After start and resume, idling runs the held move, and the consent screen appears.
        controller.start().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.require, nav.currentDestination?.id)
    }
}
