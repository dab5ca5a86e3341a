package com.ralvalix.cariereapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not a test): Robolectric creates the application that the manifest
 * names, this starts the manifest's launcher activity against the game-server stand-in, follows it
 * to the first screen and saves a screenshot of that screen in target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        installProviders()
        println("game-server stand-in at ${TestServer.stub.url}")
        // The !! fails at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = open(launch)
        println("application ${app.javaClass.name}, launcher ${activity.javaClass.name}")
        var next: Intent? = null
        idleUntil { activity.started()?.also { next = it } != null }
        activity = open(next!!)
        // Lets the first screen finish loading before it is drawn.
        idleUntil { true }
        println("first screen: ${activity.javaClass.name}")

        val root = activity.window.decorView.rootView
        // visible() attaches and lays out the window; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, and the target folder must
        // already exist.
        val file = File("target/first-screen.png")
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().visible().get()
}
