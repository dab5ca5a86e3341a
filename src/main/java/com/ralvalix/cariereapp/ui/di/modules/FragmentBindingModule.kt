/*
 * Generates injector subcomponents for three fragments. It is installed through MainActivity's
 * injector in ActivityBindingModule, so these fragments become children of that activity's
 * subcomponent and can use its bindings as well as the application's.
 */
package com.ralvalix.cariereapp.ui.di.modules

import com.ralvalix.cariereapp.ui.account.ProfileFragment
import com.ralvalix.cariereapp.ui.leaderboard.LeaderboardFragment
import com.ralvalix.cariereapp.ui.log.LogFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentBindingModule {

    @ContributesAndroidInjector
    abstract fun logsFragment(): LogFragment

    @ContributesAndroidInjector
    abstract fun leaderboardFragment(): LeaderboardFragment

    @ContributesAndroidInjector
    abstract fun profileFragment(): ProfileFragment
}
