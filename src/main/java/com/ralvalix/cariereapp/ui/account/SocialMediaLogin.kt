/*
 * Turns a finished Google sign-in task, or a Facebook profile JSON object, into a User and passes
 * it to AccountViewModel.register. The Google path needs googleSignInClient set through
 * setGoogleClientValue first, because after reading an account it revokes access through that
 * client. The Facebook path does not fail on missing fields and registers whatever it could read.
 */
package com.ralvalix.cariereapp.ui.account

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.tasks.Task
import com.ralvalix.cariereapp.core.model.User
import org.json.JSONException
import org.json.JSONObject

class SocialMediaLogin : OnConnectionFailedListener {
    companion object {
        const val GOOGLE_REQUEST_CODE = 64207
    }

    /**
     * Must be assigned through setGoogleClientValue before handleSignInResult or signOutFromGplus
     * runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    fun getGoogleSignInOptions(context: Context): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestId()
            .build()
    }
    fun setGoogleClientValue(googleSignInClient: GoogleSignInClient) {
        this.googleSignInClient = googleSignInClient
    }
    fun handleSignInResult(
        result: Task<GoogleSignInAccount>,
        accountViewModel: AccountViewModel
    ) {
        var profileUrl = ""
        try {
            // getResult rethrows a failed task as ApiException, which skips both registration and
            // the revoke below and goes to the catch.
            val account: GoogleSignInAccount? = result.getResult(ApiException::class.java)
            if (account != null) {
                Log.e("login ", "" + account.toString())
                if (account.photoUrl != null) {
                    profileUrl = account.photoUrl.toString()
                }
                // The last argument is 1 on this path and 2 in setFacebookData; a null photoUrl
                // leaves profileUrl as an empty string.
                accountViewModel.register(
                    User(
                        account.email, account.displayName, account.id
                        , profileUrl, 1
                    )
                )
            }
            // Runs whether or not account was null, as long as getResult did not throw.
            signOutFromGplus()
        } catch (e: ApiException) {
            if (e.cause != null) e.cause!!.printStackTrace()
            Log.e("googleFailsss", "signInResult:failed code=" + e.statusCode)
        }
    }

    fun signOutFromGplus() {
        googleSignInClient.revokeAccess()
    }

    fun setFacebookData(accountViewModel: AccountViewModel, jsonObject: JSONObject) {
        // optString yields an empty string for a missing key, so a profile without email still
        // registers, with email empty.
        val email = jsonObject.optString("email")
        val name = jsonObject.optString("name")
        val id = jsonObject.optString("id")
        Log.e("login ", "" + jsonObject.toString())
        var url = ""
        // A missing picture object, data object or url throws JSONException, which is caught so
        // url stays empty and registration still happens.
        try {
            val picture = jsonObject.getJSONObject("picture")
            url = picture.getJSONObject("data").getString("url")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        accountViewModel.register(User(email, name, id, url, 2))
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }
}
