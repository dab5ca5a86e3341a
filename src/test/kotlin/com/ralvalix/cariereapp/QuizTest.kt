/*
 * Runs QuizActivity under Robolectric against the three questions of the GameServer stub, with Ana
 * signed in by setUp. open() writes the question id to SharedPrefUtils before launching, since the
 * activity is built with no intent. It then waits until the view for that question type is visible
 * or the activity finishes. Each test answers by tapping a row, typing, letting the timer run out
 * or pausing. It then checks the answer the stub stored, Ana's score and the latest toast.
 */
package com.ralvalix.cariereapp

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.stubs.GameServer
import com.ralvalix.cariereapp.ui.quiz.QuizActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuizTest {

    private lateinit var stub: GameServer
    private lateinit var controller: ActivityController<QuizActivity>
    private val quiz get() = controller.get()
    /**
     * Re-read on each use; the stub's map holds each submitted answer under its question id.
     */
    private val answers get() = stub.players["1:key-Ana"]!!.answers

    @Before
    fun setUp() {
        stub = resetApp()
        signedInPlayer(stub, "Ana")
    }

    /**
     * shows is the view expected for the question type: the answer list for select questions, the
     * edit text for text ones. Stopping on isFinishing too lets the wait end when the screen
     * closes instead of showing that view.
     */
    private fun open(questionId: Int, shows: Int) {
        SharedPrefUtils.getInstance(app).putInt("question_id", questionId)
        controller = Robolectric.buildActivity(QuizActivity::class.java).setup()
        idleUntil { quiz.isFinishing || quiz.findViewById<View>(shows).visibility == View.VISIBLE }
    }

    private fun text(id: Int) = quiz.findViewById<TextView>(id).text.toString()

    /**
     * Reads each row's marker text, which is "[ TRUE ]" for the picked option and "[ ]" for the
     * others.
     */
    private fun marks(list: RecyclerView) = list.rows().map { it.findViewById<TextView>(R.id.textView).text.toString() }

    @Test
    fun selectQuestionMarksOneOptionAndSendsIt() {
        open(1, R.id.answersRecyclerView)
        assertEquals("Score = 0 Stones", text(R.id.scoreTextView))
        assertEquals("Q: Which language is this app mostly written in?", text(R.id.questionTextView))
        assertEquals("Pick one answer.", text(R.id.disclaimerTextView))
        // Question 1 allows 30 s; 29 is accepted because the countdown may already have ticked
        // once when the text is read.
        assertTrue(text(R.id.timeTextView).matches(Regex("T= (29|30) s")))
        // With no item animator a click's row change is not animated, so rows() reads the new
        // markers right away.
        val list = quiz.findViewById<RecyclerView>(R.id.answersRecyclerView).apply { itemAnimator = null }
        list.rows()[0].performClick()
        assertEquals(listOf("[ TRUE ]", "[ ]", "[ ]"), marks(list))
        // A second click moves the mark rather than adding one.
        list.rows()[1].performClick()
        assertEquals(listOf("[ ]", "[ TRUE ]", "[ ]"), marks(list))

        quiz.findViewById<TextView>(R.id.sendTextView).performClick()
        idleUntil { quiz.isFinishing }
        // The stub stores the picked option's text; "Kotlin" matches question 1's answer, worth 10
        // Stones, and the toast shows the stub's reply message.
        assertEquals("Kotlin", answers[1])
        assertEquals("Right answer! You got 10 Stones", ShadowToast.getTextOfLatestToast())
        // The stored id is removed once the answer is sent.
        assertFalse("question_id" in SharedPrefUtils.getInstance(app))
    }

    @Test
    fun textQuestionSendsTheTypedAnswer() {
        open(2, R.id.answerEditText)
        // Lower case is accepted because the stub compares the trimmed answer with "Earth"
        // ignoring case, so Ana's score goes from 0 to 20.
        quiz.findViewById<EditText>(R.id.answerEditText).setText("earth")
        quiz.findViewById<TextView>(R.id.sendTextView).performClick()
        idleUntil { quiz.isFinishing }
        assertEquals(20, stub.players["1:key-Ana"]!!.score)
        assertEquals("Right answer! You got 20 Stones", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun timeOutPostsWhatIsThereWithoutTheAnswerToast() {
        open(3, R.id.answersRecyclerView)
        // Question 3 has 20 s; idling the main looper for 21 s passes the deadline with no option
        // picked.
        shadowOf(quiz.mainLooper).idleFor(Duration.ofSeconds(21))
        idleUntil { quiz.isFinishing }
        assertEquals("", answers[3])
        // The toast is the app's time_over string, not the stub's answer message.
        assertEquals(app.getString(R.string.time_over), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingTheScreenPostsAnEmptyAnswer() {
        open(1, R.id.answersRecyclerView)
        // Pausing before any answer sends an empty one for question 1.
        controller.pause()
        idleUntil { quiz.isFinishing }
        assertEquals("", answers[1])
    }

    @Test
    fun unknownQuestionClosesTheScreen() {
        // The stub answers id 99 with "Unknown question", and the screen is already finishing when
        // setup returns, with no answer stored.
        open(99, R.id.answersRecyclerView)
        assertTrue(quiz.isFinishing)
        assertTrue(answers.isEmpty())
    }
}
