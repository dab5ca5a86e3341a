/*
 * Drives MainActivity against the test GameServer, with Ana signed in at score 5. The tests cover
 * the navigation drawer (fragment swaps, external links, back handling), the activity log's
 * coloured text and pull-to-refresh, the leaderboard's order, placeholder picture and refresh, and
 * the profile's figures, QR code and share intents. They also check the offline toast that each
 * list shows when refreshed without a network. Helpers read views from whichever fragment
 * fragmentContainerView holds at that moment.
 */
package com.ralvalix.cariereapp

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.ralvalix.cariereapp.core.utils.ActivityController
import com.ralvalix.cariereapp.stubs.GameServer
import com.ralvalix.cariereapp.ui.account.ProfileFragment
import com.ralvalix.cariereapp.ui.leaderboard.LeaderboardFragment
import com.ralvalix.cariereapp.ui.log.LogFragment
import com.ralvalix.cariereapp.ui.main.MainActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var stub: GameServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // resetApp must run first, so the database and server are empty before Ana is saved and
        // registered.
        stub = resetApp()
        signedInPlayer(stub, "Ana", score = 5)
        // The activity starts with Ana already signed in, so its first requests carry her key.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }

    /**
     * Null until a fragment is in the container; callers wait for one before view() uses !!.
     */
    private fun current() = main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)

    private fun <T : View> view(id: Int): T = current()!!.requireView().findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Adds one event made of two pieces, the player's name and the action text, each with its own
     * hex colour.
     */
    private fun event(name: String, what: String) =
        stub.events.add(listOf(mapOf("fragment" to name, "color" to "FF8C00"), mapOf("fragment" to what, "color" to "000000")))

    /** Runs the drawer's slide as drawn frames would (Robolectric draws none). */
    private fun settle(drawer: DrawerLayout) = repeat(60) {
        // Each pass moves the main looper on by one 16 ms frame, so 60 passes give about a second
        // for the slide.
        shadowOf(main.mainLooper).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }

    @Test
    fun drawerSwapsFragmentsOnceClosedLinksOpenTheBrowserAndBackClosesIt() {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        assertTrue(current() is LogFragment)
        assertTrue(menu.findItem(R.id.activityLogItem).isChecked)
        for ((item, fragment) in listOf(R.id.leaderboardItem to LeaderboardFragment::class.java, R.id.profileItem to ProfileFragment::class.java)) {
            // Opened without animation, so the menu action runs against an already open drawer.
            drawer.openDrawer(GravityCompat.START, false)
            menu.performIdentifierAction(item, 0)
            // The swap waits for the drawer to close, so right after the tap the old fragment is
            // still shown.
            assertFalse(fragment.isInstance(current()))
            settle(drawer)
            idleUntil { fragment.isInstance(current()) }
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        }
        // Drains the intents started so far, so the link checks below read only their own.
        while (main.started() != null) Unit

        main.findViewById<TextView>(R.id.fbPageTextView).performClick()
        assertEquals("https://www.facebook.com/ExamplePage/", main.started()!!.dataString)
        main.findViewById<TextView>(R.id.aboutUsTextView).performClick()
        assertEquals(Intent.ACTION_VIEW, main.started()!!.action)

        drawer.openDrawer(GravityCompat.START, false)
        // The first back press closes the open drawer; the second, with the drawer closed, must
        // still not finish the activity.
        main.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        main.onBackPressed()
        assertFalse(main.isFinishing)
    }

    @Test
    fun activityLogShowsColouredPiecesRefreshesAndSaysWhenOffline() {
        event("Bob", " joined the game")
        // Rebuilt so that the new activity's first log request sees the event added above.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val list = view<RecyclerView>(R.id.logsRecyclerView)
        idleUntil { list.adapter!!.itemCount == 1 }
        val row = list.rows()[0].findViewById<TextView>(R.id.textView).text as Spanned
        assertEquals("Bob joined the game", row.toString())
        val colours = row.getSpans(0, row.length, ForegroundColorSpan::class.java).map { it.foregroundColor }
        // The name piece keeps its colour with full alpha added (FF8C00 becomes 0xFFFF8C00); the
        // second piece, sent as 000000, is expected as 0xFFFFFFFF.
        assertEquals(listOf(0xFFFF8C00.toInt(), 0xFFFFFFFF.toInt()), colours)

        event("Ana", " found 10 Stones")
        view<SwipeRefreshLayout>(R.id.swipeRefreshLayout).pull()
        idleUntil { list.adapter!!.itemCount == 2 }
        // Rows are newest first, so the event added second sits at position 0.
        assertEquals("Ana found 10 Stones", list.rows()[0].findViewById<TextView>(R.id.textView).text.toString())

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network makes the next refresh show the offline toast instead of
        // loading.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        view<SwipeRefreshLayout>(R.id.swipeRefreshLayout).pull()
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leaderboardListsPlayersByScoreWithPlaceholderPicturesRefreshesAndStopsTheSpinnerOffline() {
        stub.players["1:key-Bob"] = GameServer.Player("1", "key-Bob").apply { screenName = "Bob"; score = 30; imageUrl = "http://127.0.0.1:9/bob.png" }
        stub.players["1:key-Cid"] = GameServer.Player("1", "key-Cid").apply { screenName = "Cid"; score = 10 }
        ActivityController.setFragment(main, LeaderboardFragment())
        // Three rows are expected: Bob, Cid, and Ana from setUp.
        idleUntil { current() is LeaderboardFragment && view<RecyclerView>(R.id.leaderboardRecyclerView).adapter!!.itemCount == 3 }
        val rows = view<RecyclerView>(R.id.leaderboardRecyclerView).rows()
        // Rows are ordered by score, highest first: 30, then 10, then Ana's 5.
        assertEquals(listOf("Bob", "Cid", "Ana"), rows.map { it.findViewById<TextView>(R.id.screenNameTextView).text.toString() })
        assertEquals("Score: 30", rows[0].findViewById<TextView>(R.id.scoreTextView).text.toString())
        val picture = rows[2].findViewById<ImageView>(R.id.userImageView).drawable
        // Ana was saved with an empty image URL, and her row shows the profile_img drawable.
        assertEquals(R.drawable.profile_img, shadowOf(picture).createdFromResId)

        // Raising Ana to 50 puts her above Bob's 30, so after the refresh she heads the list.
        stub.players["1:key-Ana"]!!.score = 50
        view<SwipeRefreshLayout>(R.id.swipeRefreshLayout).pull()
        idleUntil { view<RecyclerView>(R.id.leaderboardRecyclerView).rows()[0].findViewById<TextView>(R.id.screenNameTextView).text == "Ana" }

        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        view<SwipeRefreshLayout>(R.id.swipeRefreshLayout).pull()
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        // The offline path must also stop the spinner that pull() started.
        assertFalse(view<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
    }

    @Test
    fun profileShowsScorePlaceAnswersAndQrCodeAndItsLinksStartIntents() {
        // This one stored answer gives the 1 in "Questions answered: 1/3".
        stub.players["1:key-Ana"]!!.answers[1] = "Kotlin"
        stub.players["1:key-Bob"] = GameServer.Player("1", "key-Bob").apply { screenName = "Bob"; score = 30 }
        ActivityController.setFragment(main, ProfileFragment())
        idleUntil { current() is ProfileFragment && text(R.id.userNameTextView) == "Ana" }
        assertEquals("Score: 5 Stones", text(R.id.scoreTextView))
        // Place 2/2: Bob's 30 outranks Ana's 5, and there are two players.
        assertEquals("Place: 2/2", text(R.id.placeTextView))
        assertEquals("Questions answered: 1/3", text(R.id.questionTextView))
        idleUntil { view<ImageView>(R.id.qrCodeImageView).drawable != null }
        // The QR code is drawn as a bitmap 512 pixels wide.
        assertEquals(512, (view<ImageView>(R.id.qrCodeImageView).drawable as BitmapDrawable).bitmap.width)
        while (main.started() != null) Unit

        // Each of these links starts a chooser, and the intent it wraps sits in EXTRA_INTENT.
        fun chosen(id: Int): Intent {
            view<TextView>(id).performClick()
            return main.started()!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
        }
        assertTrue(chosen(R.id.shareScoreTextView).getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Got 5 Stones"))
        assertEquals(app.getString(R.string.view_my_data_description), chosen(R.id.viewDataTextView).getStringExtra(Intent.EXTRA_TEXT))
        val delete = chosen(R.id.deleteMyDataTextView)
        assertEquals(Intent.ACTION_SENDTO, delete.action)
        assertEquals(app.getString(R.string.delete_description), delete.getStringExtra(Intent.EXTRA_TEXT))
        // The CV link opens its address directly, not through a chooser.
        view<TextView>(R.id.sendCvTextView).performClick()
        assertEquals("http://interview.company.example/register", main.started()!!.dataString)
    }
}
