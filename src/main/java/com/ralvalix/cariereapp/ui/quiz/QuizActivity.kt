/*
 * Shows one quiz question with a countdown and submits the answer through QuizViewModel. onCreate
 * wires the observers and requests the question. showQuestion fills the views, starts the timer
 * and shows either an option list or a text field. The answer is sent from the send button, on
 * timeout or when the screen is paused. Each of these paths ends in the answerResponse observer,
 * which clears the stored question id and finishes. Back presses are ignored, so submitting is the
 * way out.
 */
package com.ralvalix.cariereapp.ui.quiz

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.data.Constants
import com.ralvalix.cariereapp.core.model.AlertMessage
import com.ralvalix.cariereapp.core.model.GetQuestionResponse
import com.ralvalix.cariereapp.core.model.RequestResponse
import com.ralvalix.cariereapp.core.utils.DialogUtils
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.core.utils.setVisible
import com.ralvalix.cariereapp.ui.di.ViewModelFactory
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_quiz.*
import javax.inject.Inject

class QuizActivity : DaggerAppCompatActivity() {

    /**
     * Held so onDestroy can cancel it; otherwise onFinish could still post an answer after the
     * screen is gone.
     */
    private var timer: CountDownTimer? = null
    private var questionResponse: GetQuestionResponse? = null
    /**
     * Set on every submit, and only the send button passes true, so server messages are toasted
     * for manual answers but not for timeouts or pauses.
     */
    private var showMessage = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Filled from the text field for "text" questions or by an option tap for "select" ones, and
     * stays empty if no option was tapped.
     */
    private var answer = ""

    private val viewModel by viewModels<QuizViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setObservers()

        sendTextView.setOnClickListener {
            postQuestion(true)
        }

        viewModel.getQuestion()
    }

    internal fun postQuestion(showMessage: Boolean) {
        this.showMessage = showMessage
        // For select questions, the value chosen through the adapter callback is sent as is.
        if (questionResponse?.type == "text") {
            answer = answerEditText.text.toString()
        }

        viewModel.answerQuestion(answer)
    }

    private fun setObservers() {
        viewModel.answerResponse.observe(this, Observer<RequestResponse> {
            Log.e("response", "reg" + Gson().toJson(it))
            it.message?.let {
                if (showMessage) {
                    DialogUtils.showToastMessage(this, it)
                }
            }
            // Removing the id makes a later onPause see 0 and skip submitting again.
            SharedPrefUtils.getInstance(this).remove(Constants.QUESTION_ID)
            finish()
        })
        viewModel.questionResponse.observe(this, Observer<GetQuestionResponse> {
            showQuestion(it)
        })
        viewModel.progressBarStatus.observe(this, Observer<Boolean> {
            progressBar.setVisible(it)
        })
        viewModel.errorAlertMessage.observe(this, Observer<AlertMessage> {
            DialogUtils.createAlertDialog(this, it.message)
        })
    }

    private fun showQuestion(it: GetQuestionResponse) {
        // Any non-empty status closes the screen without showing a question, and only an empty
        // status continues.
        if (it.status.equals("error") || it.status.isNotEmpty()) {
            finish()
            return
        }
        questionResponse = it
        scoreTextView.text = "Score = ${it.score} Stones"
        try {

            val prefixSpannable = SpannableString("Q: ")
            prefixSpannable.setSpan(
                ForegroundColorSpan(Color.DKGRAY),
                0,
                prefixSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            questionTextView.text = prefixSpannable

            val questionSpannable = SpannableString(it.question)
            questionSpannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@QuizActivity,
                        R.color.orange
                    )
                ),
                0,
                questionSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            questionTextView.append(questionSpannable)
        } catch (e: Exception) {
            questionTextView.text = "Q: ${it.question}"
        }


        disclaimerTextView.text = it.disclaimer

        // it.time is in seconds: a value of 30 gives a 30000 ms timer ticking once a second.
        timer = object : CountDownTimer((it.time * 1000).toLong(), 1000) {
            override fun onFinish() {
                DialogUtils.showToastMessage(
                    this@QuizActivity,
                    getString(R.string.time_over)
                )
                postQuestion(false)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29400 ms remaining shows as T= 29 s.
                timeTextView.text = "T= ${millisUntilFinished.div(1000)} s"
            }
        }
        timer?.start()
        if (it.type == "select") {
            it.options?.let { options ->
                Log.e("optionssss ", options.toString())
                val adapter = QuizListAdapter(options, object : OnClickListener {
                    override fun onClick(position: Int) {
                        // A tap only records the choice; submission waits for the send button or
                        // the timer.
                        answer = options[position]
                    }
                })
                answersRecyclerView.setHasFixedSize(true)
                answersRecyclerView.layoutManager = LinearLayoutManager(this)
                answersRecyclerView.visibility = View.VISIBLE
                answersRecyclerView.adapter = adapter
            }
        } else {
            answerEditText.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        val questionId = SharedPrefUtils.getInstance(this).getInt(Constants.QUESTION_ID, 0)
        // Leaving the screen without finishing submits an empty answer with no toast. The
        // isFinishing check keeps this from firing after a normal finish.
        if (!isFinishing && questionId != 0) {
            answer = ""
            postQuestion(false)
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled while a question is shown
    }
}
