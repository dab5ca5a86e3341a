/*
 * Tests RegisterActivity's sign-in paths under Robolectric: a Google result fed back through
 * receiveResult, a Facebook graph user passed straight to graphCallback, a device token given
 * through the messaging service, and a refused register. Each successful path ends in opensMain().
 * The GameServer stub's players map then shows what was sent, keyed "1:" plus the id for Google
 * and "2:" plus the id for Facebook. setUp resets the app and builds a fresh RegisterActivity with
 * nobody signed in. The last test follows the terms and GDPR links into PDFViewerActivity and
 * back.
 */
package com.ralvalix.cariereapp

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.ralvalix.cariereapp.core.data.AppDatabase
import com.ralvalix.cariereapp.core.notifications.AppFirebaseMessagingService
import com.ralvalix.cariereapp.stubs.GameServer
import com.ralvalix.cariereapp.ui.account.PDFViewerActivity
import com.ralvalix.cariereapp.ui.account.RegisterActivity
import com.ralvalix.cariereapp.ui.account.SocialMediaLogin
import com.ralvalix.cariereapp.ui.main.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var stub: GameServer
    /**
     * Replaced in the Facebook test so the second sign-in runs on a new activity.
     */
    private lateinit var register: RegisterActivity

    @Before
    fun setUp() {
        stub = resetApp()
        register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
    }

    /**
     * Clicks the Google button, checks that it asked for a result with GOOGLE_REQUEST_CODE and
     * that started() reports that same intent, then answers it with RESULT_OK. With a null account
     * the reply intent has no extras, so no account can be read from it.
     */
    private fun googleResult(account: GoogleSignInAccount?): Intent {
        val button = register.findViewById<Button>(R.id.googleButton)
        button.performClick()
        val request = shadowOf(register).nextStartedActivityForResult
        assertEquals(SocialMediaLogin.GOOGLE_REQUEST_CODE, request.requestCode)
        assertEquals(request.intent, register.started())
        val data = Intent()
        if (account != null) {
            data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account)
        }
        shadowOf(register).receiveResult(request.intent, Activity.RESULT_OK, data)
        return request.intent
    }

    /**
     * Waits for the first started intent, which must open MainActivity, and requires
     * RegisterActivity to be finishing by then.
     */
    private fun opensMain() {
        var next: Intent? = null
        idleUntil { register.started()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(register.isFinishing)
    }

    @Test
    fun googleSignInRegistersTheAccountAndOpensMain() {
        val account = GoogleSignInAccount.zab(
            """{"id":"g-1","email":"gina@mail.example","displayName":"Gina","photoUrl":"http://img.example/g.png",
               "expirationTime":"4102444800","obfuscatedIdentifier":"o-1","grantedScopes":[]}"""
        )
        googleResult(account)
        opensMain()
        // Google sign-in registers under auth method 1, so the player is found as "1:g-1", with
        // name, mail and image taken from the account.
        val player = stub.players["1:g-1"]!!
        assertEquals("Gina", player.screenName)
        assertEquals("gina@mail.example", player.mail)
        assertEquals("http://img.example/g.png", player.imageUrl)
        // The signed-in user is also kept in the app's Room database, with the Google id as key
        // and authMethod 1.
        val saved = runBlocking { AppDatabase.getAppDatabase(app).userDao().getLoggedInUser() }!!
        assertEquals("g-1", saved.key)
        assertEquals(1, saved.authMethod)
    }

    @Test
    fun googleResultWithoutAnAccountRegistersNobody() {
        googleResult(null)
        idleUntil { true }
        // An account-less result must register no one and start no screen.
        assertTrue(stub.players.isEmpty())
        assertNull(register.started())
    }

    @Test
    fun facebookGraphUserRegistersWithAndWithoutPicture() {
        // The picture URL is nested under picture.data.url; Facebook users are stored under auth
        // method 2.
        register.graphCallback.onCompleted(JSONObject(
            """{"id":"fb-1","name":"Filip","email":"filip@mail.example","picture":{"data":{"url":"http://img.example/f.png"}}}"""
        ), null)
        opensMain()
        assertEquals("http://img.example/f.png", stub.players["2:fb-1"]!!.imageUrl)

        register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // This user has no email or picture. The stub's Player starts with an empty imageUrl, so
        // "" below holds whether the app sent an empty image_url or none at all.
        register.graphCallback.onCompleted(JSONObject("""{"id":"fb-2","name":"Dana"}"""), null)
        opensMain()
        assertEquals("Dana", stub.players["2:fb-2"]!!.screenName)
        assertEquals("", stub.players["2:fb-2"]!!.imageUrl)
    }

    @Test
    fun newTokenIsSentWithTheNextRegister() {
        // The token given to onNewToken must travel as device_token in the next register call.
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onNewToken("tok-1")
        register.graphCallback.onCompleted(JSONObject("""{"id":"fb-3","name":"Tudor"}"""), null)
        opensMain()
        assertEquals("tok-1", stub.players["2:fb-3"]!!.deviceToken)
    }

    @Test
    fun refusedRegisterShowsTheServerMessageAndStays() {
        // With no id no key reaches the stub, which replies 401 with "Sign in first: no player key
        // was sent"; the activity must show that text in a dialog, start nothing and stay open.
        register.graphCallback.onCompleted(JSONObject("""{"name":"No Id"}"""), null)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Sign in first: no player key was sent", shadowOf(dialog).message.toString())
        assertNull(register.started())
        assertFalse(register.isFinishing)
    }

    @Test
    fun termsAndGdprOpenTheirPdfs() {
        // isGDPR is expected true only for the GDPR link.
        for ((link, asset) in listOf(R.id.termsTextView to "termeni.pdf", R.id.gdprTextView to "gdpr.pdf")) {
            register.findViewById<TextView>(link).performClick()
            val intent = register.started()!!
            assertEquals(PDFViewerActivity::class.java.name, intent.component!!.className)
            assertEquals(asset == "gdpr.pdf", intent.getBooleanExtra("isGDPR", false))
            val viewer = Robolectric.buildActivity(PDFViewerActivity::class.java, intent).setup().get()
            // The PDF library copies the asset it was asked for before its native renderer opens it.
            idleUntil { File(viewer.cacheDir, "$asset-pdfview.pdf").length() == app.assets.open(asset).available().toLong() }
            // The back button must finish the viewer.
            viewer.findViewById<Button>(R.id.backButton).performClick()
            assertTrue(viewer.isFinishing)
        }
    }
}
