/*
 * The startup screen. It records the question id from the launching intent, if there is one, in
 * shared preferences. It then opens the main screen when the view model reports a logged-in user,
 * or the registration screen otherwise, and closes itself.
 */
package com.ralvalix.cariereapp.ui.splashscreen

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.ralvalix.cariereapp.core.data.Constants
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.ui.account.RegisterActivity
import com.ralvalix.cariereapp.ui.di.ViewModelFactory
import com.ralvalix.cariereapp.ui.main.MainActivity

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

class SplashScreen : DaggerAppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: SplashScreenViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it, and creating it starts the logged-in user lookup.
        setObservers()
        // The old id is cleared first so that a launch without the extra does not reuse an earlier
        // question. QuizViewModel then reads 0.
        SharedPrefUtils.getInstance(this).remove(Constants.QUESTION_ID)
        if (intent.hasExtra(Constants.QUESTION_ID)) {
            SharedPrefUtils.getInstance(this)
                .putInt(Constants.QUESTION_ID, intent.getIntExtra(Constants.QUESTION_ID, 0))
        }
    }

    private fun setObservers() {
        viewModel.openMain.observe(this, Observer {
            val intent: Intent
            if (it) {
                intent = Intent(this, MainActivity::class.java)
                // The notification flag from the launching intent is passed on, and it is false
                // when absent.
                intent.putExtra("notification", this.intent.getBooleanExtra("notification", false))
                intent.putExtra("cauta", true)
                intent.putExtra("isLogin", true)
            } else {
                intent = Intent(this, RegisterActivity::class.java)
            }
            startActivity(intent)
            // Finishing this activity stops the back button from returning to the splash screen.
            finish()
        })
    }
}
