/*
 * Drives push messages through AppFirebaseMessagingService under Robolectric and follows what they
 * lead to. With the app closed, that is a posted notification whose tap intent is replayed through
 * SplashScreen, MainActivity and QuizActivity. With StonesApplication.isAppOpen set, it is an
 * AlertActivity whose dialog buttons either open the quiz or post an empty answer. Each test
 * starts from resetApp() and a signed-in player Ana, and reads results back from the GameServer
 * stub, the notification manager's shadow and started intents. The last test records Facebook SDK
 * executor submissions to check that activation is logged only after a memory trim.
 */
package com.ralvalix.cariereapp

import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookSdk
import com.google.firebase.messaging.RemoteMessage
import com.ralvalix.cariereapp.core.notifications.AppFirebaseMessagingService
import com.ralvalix.cariereapp.stubs.GameServer
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.ui.StonesApplication
import com.ralvalix.cariereapp.ui.account.AccountViewModel
import com.ralvalix.cariereapp.ui.account.RegisterActivity
import com.ralvalix.cariereapp.ui.main.MainActivity
import com.ralvalix.cariereapp.ui.quiz.AlertActivity
import com.ralvalix.cariereapp.ui.quiz.QuizActivity
import com.ralvalix.cariereapp.ui.splashscreen.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Set to the GameServer that resetApp() returns; assertions read Ana's answers from its
     * players map under "1:key-Ana".
     */
    private lateinit var stub: GameServer
    /**
     * A getter rather than a stored value, so each read asks the application for the
     * NotificationManager again; shadowOf on it lists the notifications posted so far.
     */
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        stub = resetApp()
        signedInPlayer(stub, "Ana")
    }

    /**
     * Each pair becomes one data entry of the message, so push() with no pairs delivers a message
     * whose data is empty. A new service is created for each call and onMessageReceived is invoked
     * on it directly, with no Firebase delivery in between.
     */
    private fun push(vararg data: Pair<String, String>) {
        val message = RemoteMessage.Builder("stones@push.example")
        data.forEach { message.addData(it.first, it.second) }
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onMessageReceived(message.build())
    }

    /**
     * Fails first if the intent's explicit component is not T, so a wrong hop in the navigation
     * shows up as a class-name mismatch; the !! throws if the intent has no component. The cast is
     * needed because T is not bounded to Activity.
     */
    private inline fun <reified T> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(T::class.java as Class<android.app.Activity>, intent).setup().get() as T
    }

    /**
     * idleUntil only takes a condition, so the lambda stores the intent that started() reports
     * into next while testing it; waiting stops at the first non-null one.
     */
    private fun next(activity: android.app.Activity): Intent {
        var next: Intent? = null
        idleUntil { activity.started()?.also { next = it } != null }
        return next!!
    }

    @Test
    fun closedAppNotificationLeadsThroughMainToTheQuestion() {
        // The id is sent as the string "2", and this test leaves isAppOpen as resetApp() left it,
        // expecting a notification rather than an alert.
        push("message" to "A new question is here", "question_id" to "2")
        val posted = shadowOf(notifications).allNotifications
        assertEquals(1, posted.size)
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        // The tap intent carries the id as an Int: the data string "2" arrives as 2, while the
        // default 0 would mean the extra is missing.
        assertEquals(2, tap.getIntExtra("question_id", 0))

        val splash = open<SplashScreen>(tap)
        val main = open<MainActivity>(next(splash))
        // Each next() takes the intent the previous screen started, so splash, main and quiz are
        // checked in that order.
        val quiz = open<QuizActivity>(next(main))
        // Question 2 in the stub is "Name the planet we live on."; the screen shows it with a "Q:
        // " prefix once it has been fetched.
        idleUntil { quiz.findViewById<TextView>(R.id.questionTextView).text.toString() == "Q: Name the planet we live on." }
    }

    @Test
    fun openAppShowsAnAlertWhoseYesOpensTheQuizAndNoAnswersEmpty() {
        StonesApplication.isAppOpen = true
        push("message" to "Question!", "question_id" to "1")
        // The RegisterActivity is only built, not set up; it just gives next() an activity to poll
        // for the intent the service started, which open() then requires to target AlertActivity.
        val alertIntent = next(Robolectric.buildActivity(RegisterActivity::class.java).get())
        val yes = open<AlertActivity>(alertIntent)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // YES must start QuizActivity and finish the alert; isFinishing is asserted without
        // waiting.
        assertEquals(QuizActivity::class.java.name, next(yes).component!!.className)
        assertTrue(yes.isFinishing)

        // The same intent is opened again so the NO path is tried against the same question 1.
        val no = open<AlertActivity>(alertIntent)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Unlike YES, finishing after NO is waited for rather than asserted at once.
        idleUntil { no.isFinishing }
        // The stub stores each answer under its question id, so NO is recorded as an empty answer
        // to question 1.
        assertEquals("", stub.players["1:key-Ana"]!!.answers[1])
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun messageWithoutQuestionRaisesNoAlertEmptyDataShowsNothingAndABadIdStillNotifies() {
        // A message without question_id must not start any activity even while the app is open.
        StonesApplication.isAppOpen = true
        push("message" to "Hello")
        assertNull(shadowOf(app).nextStartedActivity)
        StonesApplication.isAppOpen = false
        // Empty data with the app closed posts nothing.
        push()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        // A question_id that is not a number still gives a notification, but its tap intent
        // carries no question_id extra.
        push("message" to "Hello again", "question_id" to "next")
        val tap = shadowOf(shadowOf(notifications).allNotifications.single().contentIntent).savedIntent
        assertFalse(tap.hasExtra("question_id"))
    }

    @Test
    fun pendingQuestionOnTheProfileIsStoredClearsNotificationsAndOpensTheQuiz() {
        // Pushed while closed so that a notification exists to be cleared; its id 3 is not the one
        // the quiz gets.
        push("message" to "Earlier question", "question_id" to "3")
        // The stub's profile reply names as pending the first question with no stored answer; Ana
        // has none yet, so pending is 1, which MainActivity must store as question_id and answer
        // by opening QuizActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("cauta", true)).setup().get()
        assertEquals(QuizActivity::class.java.name, next(main).component!!.className)
        assertEquals(1, SharedPrefUtils.getInstance(app).getInt("question_id", 0))
        // Opening the quiz this way also clears the earlier push notification.
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        // An empty answer for every question leaves the stub no unanswered question, so pending
        // becomes -1.
        stub.questions.forEach { stub.players["1:key-Ana"]!!.answers[it.id] = "" }
        val done = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("cauta", true)).setup().get()
        // ViewModelProvider on the same owner returns the ViewModel the activity uses, so a
        // non-null user means the profile reply has arrived; without this wait, assertNull could
        // pass only because nothing was loaded yet.
        val profile = ViewModelProvider(done, done.viewModelFactory).get(AccountViewModel::class.java)
        idleUntil { profile.user != null }
        assertNull(done.started())
    }

    @Test
    fun startAfterAMemoryTrimWhileStoppedLogsActivationOnce() {
        val controller = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        // activateApp hands its install ping to the SDK's executor; record what it is handed.
        val submitted = ArrayList<Runnable>()
        val executor = FacebookSdk.getExecutor()
        // The SDK's executor is global, so the real one is kept in executor and this recorder
        // replaces it; nothing submitted is run.
        FacebookSdk.setExecutor { submitted.add(it) }
        try {
            // A plain stop and restart with no memory trim in between must submit nothing.
            controller.pause().stop().restart().resume()
            assertTrue(submitted.isEmpty())
            controller.pause().stop()
            // TRIM_MEMORY_UI_HIDDEN while stopped is what sets StonesApplication.wasInBackground.
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            assertTrue(StonesApplication.wasInBackground)
            // Coming back after that trim must hand activateApp's work to the executor.
            controller.restart().resume()
            assertTrue(submitted.isNotEmpty())
            submitted.clear()
            // After the recorded work is cleared, another stop and restart without a trim submits
            // nothing, so activation is logged once per trim.
            controller.pause().stop().restart()
            assertTrue(submitted.isEmpty())
        } finally {
            // Restored in finally so a failed assertion does not leave later tests with the
            // recorder.
            FacebookSdk.setExecutor(executor)
        }
    }
}
