/*
 * Registers each listed activity for dagger-android injection. Every ContributesAndroidInjector
 * method generates a subcomponent for that activity under ApplicationComponent.
 */
package com.ralvalix.cariereapp.ui.di.modules

import com.ralvalix.cariereapp.ui.account.RegisterActivity
import com.ralvalix.cariereapp.ui.main.MainActivity
import com.ralvalix.cariereapp.ui.quiz.AlertActivity
import com.ralvalix.cariereapp.ui.quiz.QuizActivity
import com.ralvalix.cariereapp.ui.splashscreen.SplashScreen
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBindingModule {

    @ContributesAndroidInjector
    abstract fun bindSplashScreenActivity(): SplashScreen

    /**
     * Only MainActivity's subcomponent installs FragmentBindingModule, so the log, leaderboard and
     * profile fragments can be injected only when MainActivity hosts them.
     */
    @ContributesAndroidInjector(
        modules = [
            FragmentBindingModule::class
        ]
    )
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector()
    abstract fun bindRegisterActivity(): RegisterActivity

    @ContributesAndroidInjector()
    abstract fun bindQuizActivity(): QuizActivity

    @ContributesAndroidInjector()
    abstract fun bindAlertActivity(): AlertActivity
}
