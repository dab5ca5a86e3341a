/*
 * Shows a prompt that cannot be cancelled, telling the user a question has arrived, then either
 * hands off to QuizActivity or declines it. Declining sends an empty answer through QuizViewModel.
 * The activity closes once answerResponse emits, while a failure shows an error dialog and leaves
 * the screen open.
 */
package com.ralvalix.cariereapp.ui.quiz

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.model.AlertMessage
import com.ralvalix.cariereapp.core.model.RequestResponse
import com.ralvalix.cariereapp.core.utils.DialogUtils
import com.ralvalix.cariereapp.ui.di.ViewModelFactory
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class AlertActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<QuizViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Observers are registered before the dialog appears, so a response to the No button is
        // handled and closes this activity.
        setObservers()

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(getString(R.string.question_received))
        dialogBuilder.setMessage(R.string.warning)

        // With both cancel flags off, Back and taps outside cannot dismiss the dialog, so one of
        // the two buttons must be chosen.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(R.string.yes) { _, _ ->
            startActivity(Intent(this, QuizActivity::class.java))
            finish()
        }.setNegativeButton(R.string.no) { _, _ ->
            viewModel.answerQuestion("")
        }

        val alertDialog = dialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

    }

    private fun setObservers() {
        viewModel.answerResponse.observe(this, Observer<RequestResponse> {
            Log.e("response", "reg" + Gson().toJson(it))
            finish()
        })
        viewModel.errorAlertMessage.observe(this, Observer<AlertMessage> {
            DialogUtils.createAlertDialog(this, it.message)
        })
    }
}
