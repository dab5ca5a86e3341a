/*
 * Serves as the Dagger application: it builds the injector from the generated application
 * component, installs MultiDex and registers itself for every activity's lifecycle callbacks. Each
 * callback overwrites the shared companion flags, so stateOfLifeCycle holds whichever activity
 * event came last. A memory trim while that state is "Stop" marks the app as backgrounded. The
 * next activity start then reports an activation to the Facebook events logger and clears the
 * mark.
 */
package com.ralvalix.cariereapp.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.multidex.MultiDex

import com.facebook.appevents.AppEventsLogger
import com.ralvalix.cariereapp.ui.di.component.ApplicationComponent
import com.ralvalix.cariereapp.ui.di.component.DaggerApplicationComponent

import dagger.android.DaggerApplication

class StonesApplication : DaggerApplication(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Shared by all activities and compared as a plain string in onTrimMemory, so the callback
         * names must match exactly.
         */
        var stateOfLifeCycle = ""
        var isAppOpen = false
        var wasInBackground = false
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
    }

    override fun applicationInjector(): ApplicationComponent {
        return DaggerApplicationComponent.builder().application(this).build()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // The created callback comes before the started callback, so a newly created activity
        // drops the background mark and no activation is logged for it.
        wasInBackground = false
        stateOfLifeCycle = "Create"
        isAppOpen = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        wasInBackground = false
        stateOfLifeCycle = "Destroy"
    }

    override fun onActivityPaused(activity: Activity) {
        stateOfLifeCycle = "Pause"
    }

    override fun onActivityResumed(activity: Activity) {
        stateOfLifeCycle = "Resume"
        if (wasInBackground) {
            wasInBackground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        stateOfLifeCycle = "Start"
        // The mark is cleared here, so a second activity starting afterwards does not log a second
        // activation.
        if (wasInBackground) {
            AppEventsLogger.activateApp(this)
            wasInBackground = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        stateOfLifeCycle = "Stop"
    }

    override fun onTrimMemory(level: Int) {
        // A trim in any state other than "Stop" leaves the flag unchanged.
        if (stateOfLifeCycle == "Stop") {
            wasInBackground = true
        }
        super.onTrimMemory(level)
    }
}
