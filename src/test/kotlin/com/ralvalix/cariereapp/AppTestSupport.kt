package com.ralvalix.cariereapp

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.ralvalix.cariereapp.core.data.AppDatabase
import com.ralvalix.cariereapp.core.model.User
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.stubs.GameServer
import com.ralvalix.cariereapp.ui.StonesApplication
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** One game-server stand-in per Robolectric sandbox; ApiClient reads its address once. */
object TestServer {
    val stub: GameServer by lazy {
        // The property is set as the server starts, so any code that reads it must run after the
        // first use of stub.
        GameServer().start().also { System.setProperty("stones.baseUrl", it.url) }
    }
}

val app: StonesApplication get() = RuntimeEnvironment.getApplication() as StonesApplication

/** Creates the manifest's content providers, as Android does before the app starts (Robolectric does not). */
@Suppress("UNCHECKED_CAST")
fun installProviders() {
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}

/** Clears what outlives a test in this sandbox: the server, the database, preferences, flags. */
fun resetApp(): GameServer {
    installProviders()
    val stub = TestServer.stub
    // The same server object serves every test in the sandbox, so its players and events are
    // cleared each time.
    stub.reset()
    AppDatabase.getAppDatabase(app).clearAllTables()
    // toList() snapshots the keys before any are removed.
    SharedPrefUtils.getInstance(app).getAll().keys.toList().forEach { SharedPrefUtils.getInstance(app).remove(it) }
    StonesApplication.isAppOpen = false
    StonesApplication.wasInBackground = false
    StonesApplication.stateOfLifeCycle = ""
    return stub
}

/** Registers the player on the stand-in and saves it in Room as logged in, as a sign-in would. */
fun signedInPlayer(stub: GameServer, name: String = "Ana", score: Int = 0): User {
    // Auth method 1 here matches the "1" in the server entry's key, "1:key-Ana" for Ana.
    val user = User("$name@mail.example", name, "key-$name", "", 1).apply { loggedIn = 1 }
    runBlocking { AppDatabase.getAppDatabase(app).userDao().insert(user) }
    stub.players["1:key-$name"] = GameServer.Player("1", "key-$name").also {
        it.screenName = name
        it.score = score
    }
    return user
}

/** Runs the main looper until the condition holds, while requests run on OkHttp's threads. */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idle first, so callbacks posted by finished requests run before the condition is tested.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Checked after the condition, so a condition met right at the deadline still passes.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Lays the list out and returns its row views, in adapter order. */
fun RecyclerView.rows(): List<View> {
    // A fixed 1080x1920 layout makes the list bind rows; only rows that fit get holders, so a
    // longer list fails on !!.
    requestLayout()
    measure(1080, 1920)
    layout(0, 0, 1080, 1920)
    return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
}

/** Pulls to refresh, as a swipe would: the spinner starts, then the listener (kept private) runs. */
fun SwipeRefreshLayout.pull() {
    // Set first, as a real swipe shows the spinner before calling the listener; tests check
    // isRefreshing afterwards.
    isRefreshing = true
    // mListener is private in SwipeRefreshLayout, so it is read by reflection.
    val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (field.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity
