/*
 * Checks how failed requests reach the player. A request refused for an unknown player shows the
 * server's message in a dialog and hides the progress bar. The profile screen reports the same
 * error once its player has been removed. ErrorUtils takes its text from the body's message, then
 * from the exception's message, then from a generic string, and the no-connection text wins
 * whenever no network is active. setUp calls resetApp before each test.
 */
package com.ralvalix.cariereapp

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.cariereapp.core.utils.ActivityController
import com.ralvalix.cariereapp.core.utils.ErrorUtils
import com.ralvalix.cariereapp.ui.account.ProfileFragment
import com.ralvalix.cariereapp.ui.main.MainActivity
import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ErrorsTest {

    @Before
    fun setUp() {
        resetApp()
    }

    @Test
    fun refusedRequestShowsTheServerMessageAndTheProgressBarOnlyWhileItRuns() {
        signedInPlayer(TestServer.stub)
        // The player stays saved locally as signed in but is unknown to the server, so the first
        // request is refused.
        TestServer.stub.players.clear()
        lateinit var main: MainActivity
        val progress = { main.findViewById<ProgressBar>(R.id.progressBar).visibility }
        // The progress bar must be seen visible inside this block; the reply's dialog is awaited
        // only after the block ends.
        synchronized(TestServer.stub) {
            main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleUntil { progress() == View.VISIBLE }
        }
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Unknown player", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(View.GONE, progress())
    }

    @Test
    fun profileShowsTheServerErrorForAPlayerItNoLongerKnows() {
        signedInPlayer(TestServer.stub)
        TestServer.stub.events.add(listOf(mapOf("fragment" to "Ana", "color" to "FF8C00")))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The single event row shows that the first requests succeeded, so no dialog may exist
        // yet.
        idleUntil { main.findViewById<RecyclerView>(R.id.logsRecyclerView).adapter!!.itemCount == 1 }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Removing the player only after start makes just the profile's later request fail.
        TestServer.stub.players.clear()
        ActivityController.setFragment(main, ProfileFragment())
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Unknown player", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun errorTextComesFromTheBodyThenTheFailureElseIsGeneric() {
        fun refused(body: String) = HttpException(Response.error<Any>(403, ResponseBody.create(MediaType.parse("application/json"), body)))
        assertEquals("Nope", ErrorUtils.getErrorMessages(app, refused("""{"message":"Nope"}""")))
        // A body without a message yields the generic text, not the exception's own message.
        assertEquals(app.getString(R.string.something_wrong), ErrorUtils.getErrorMessages(app, refused("""{"status":"error"}""")))
        assertEquals("timeout", ErrorUtils.getErrorMessages(app, IOException("timeout")))
        // An exception with no message also falls back to the generic text.
        assertEquals(app.getString(R.string.something_wrong), ErrorUtils.getErrorMessages(app, IOException()))

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // With no active network, the offline text wins even over a body message.
        assertEquals(app.getString(R.string.no_internet_conn), ErrorUtils.getErrorMessages(app, refused("""{"message":"Nope"}""")))
    }
}
