/*
 * Checks where SplashScreen sends the user after resetApp(). With no signed-in player it starts
 * RegisterActivity and finishes. With one it starts MainActivity with the cauta, notification and
 * isLogin flags set and keeps the launch question_id in SharedPrefUtils, and MainActivity then
 * shows LogFragment.
 */
package com.ralvalix.cariereapp

import android.content.Intent
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.ui.account.RegisterActivity
import com.ralvalix.cariereapp.ui.log.LogFragment
import com.ralvalix.cariereapp.ui.main.MainActivity
import com.ralvalix.cariereapp.ui.splashscreen.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @Before
    fun setUp() {
        resetApp()
    }

    @Test
    fun withNobodyLoggedInOpensRegister() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        var next: Intent? = null
        idleUntil { splash.started()?.also { next = it } != null }
        assertEquals(RegisterActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withLoggedInUserOpensMainOnTheActivityLogAndKeepsTheQuestionId() {
        // Signs the player in on the shared TestServer.stub; this test does not keep resetApp()'s
        // return value.
        signedInPlayer(TestServer.stub)
        // Launched as if from a notification tap for question 2.
        val launch = Intent(app, SplashScreen::class.java).putExtra("question_id", 2).putExtra("notification", true)
        val splash = Robolectric.buildActivity(SplashScreen::class.java, launch).setup().get()
        var next: Intent? = null
        idleUntil { splash.started()?.also { next = it } != null }
        val intent = next!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("cauta", false))
        assertTrue(intent.getBooleanExtra("notification", false))
        assertTrue(intent.getBooleanExtra("isLogin", false))
        // The launch extra's 2 ends up in SharedPrefUtils under question_id.
        assertEquals(2, SharedPrefUtils.getInstance(app).getInt("question_id", 0))

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The container is filled after setup, so the fragment is waited for before its type is
        // checked.
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) != null }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) is LogFragment)
    }
}
