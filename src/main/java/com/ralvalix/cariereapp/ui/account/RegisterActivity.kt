/*
 * Starts Google sign-in through its sign-in intent and Facebook sign-in through LoginManager. Both
 * results come back in onActivityResult, which sends Google's to
 * SocialMediaLogin.handleSignInResult and everything else to the Facebook CallbackManager. A
 * Facebook success then sends a Graph "me" request whose JSON reaches
 * SocialMediaLogin.setFacebookData through graphCallback. The view model's LiveData then drive the
 * screen: a profile opens MainActivity, an error shows a dialog, and the progress status toggles
 * the progress bar.
 */
package com.ralvalix.cariereapp.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.utils.DialogUtils
import com.ralvalix.cariereapp.core.utils.setVisible
import com.ralvalix.cariereapp.ui.di.ViewModelFactory
import com.ralvalix.cariereapp.ui.main.MainActivity

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

/**
 * Sign-in screen: Google or Facebook sign-in registers the player through AccountViewModel, then
 * MainActivity opens. The terms and GDPR links open the PDF viewer.
 */
class RegisterActivity : DaggerAppCompatActivity(), View.OnClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access, so it must not be read before injection has set
     * viewModelFactory; setObservers in onCreate is the first reader.
     */
    private val viewModel: AccountViewModel by viewModels { viewModelFactory }

    private val socialMediaLogin = SocialMediaLogin()

    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Receives the Graph "me" request's JSON after a Facebook sign-in.
     */
    internal val graphCallback = GraphRequest.GraphJSONObjectCallback { json, _ ->
        json?.let { socialMediaLogin.setFacebookData(viewModel, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // Observers use this activity as lifecycle owner, so they stop receiving values when it is
        // destroyed.
        setObservers()

        // The Google client has to exist before a Google button click reads
        // socialMediaLogin.googleSignInClient.
        socialMediaLogin.setGoogleClientValue(
            GoogleSignIn.getClient(this, socialMediaLogin.getGoogleSignInOptions(this))
        )
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val request = GraphRequest.newMeRequest(result.accessToken, graphCallback)
                // Requests only id, name, email and picture; the JSON carrying them goes to
                // graphCallback.
                request.parameters = Bundle().apply { putString("fields", "id,name,email,picture") }
                request.executeAsync()
            }

            // A cancelled Facebook login does nothing: no dialog and no progress change.
            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                DialogUtils.createAlertDialog(this@RegisterActivity, error.message)
            }
        })

        findViewById<View>(R.id.googleButton).setOnClickListener(this)
        findViewById<View>(R.id.facebookButton).setOnClickListener(this)
        findViewById<View>(R.id.termsTextView).setOnClickListener(this)
        findViewById<View>(R.id.gdprTextView).setOnClickListener(this)
    }

    private fun setObservers() {
        viewModel.profileLiveData.observe(this, Observer {
            // Any emitted profile, whatever its content, moves on to MainActivity, and finish
            // keeps this screen out of the back stack.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        })
        viewModel.errorAlertMessage.observe(this, Observer {
            DialogUtils.createAlertDialog(this, it.message)
        })
        viewModel.progressBarStatus.observe(this, Observer {
            findViewById<ProgressBar>(R.id.progressBar).setVisible(it)
        })
    }

    override fun onClick(view: View?) {
        // Clicks on any other view, or with a null view, are ignored.
        when (view?.id) {
            R.id.googleButton -> startActivityForResult(
                socialMediaLogin.googleSignInClient.signInIntent,
                SocialMediaLogin.GOOGLE_REQUEST_CODE
            )
            R.id.facebookButton -> LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("email", "public_profile"))
            R.id.termsTextView -> openPdf(false)
            R.id.gdprTextView -> openPdf(true)
        }
    }

    private fun openPdf(isGDPR: Boolean) {
        startActivity(Intent(this, PDFViewerActivity::class.java).putExtra("isGDPR", isGDPR))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code other than Google's is passed to the Facebook callback manager.
        if (requestCode == SocialMediaLogin.GOOGLE_REQUEST_CODE) {
            // data may be null; it goes straight to getSignedInAccountFromIntent, and
            // SocialMediaLogin handles the task that call returns.
            socialMediaLogin.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data), viewModel)
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }
}
