/*
 * Builds the map that ViewModelFactory receives. Each IntoMap method adds one entry, keyed by the
 * class in ViewModelKey, with a Provider for that ViewModel. The factory itself is bound as the
 * app's ViewModelProvider.Factory. A ViewModel with no entry here makes the factory throw
 * IllegalArgumentException unless some subclass key matches.
 */
package com.ralvalix.cariereapp.ui.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralvalix.cariereapp.ui.account.AccountViewModel
import com.ralvalix.cariereapp.ui.di.ViewModelFactory
import com.ralvalix.cariereapp.ui.di.scopes.ViewModelKey
import com.ralvalix.cariereapp.ui.leaderboard.LeaderboardViewModel
import com.ralvalix.cariereapp.ui.log.LogsViewModel
import com.ralvalix.cariereapp.ui.quiz.QuizViewModel
import com.ralvalix.cariereapp.ui.splashscreen.SplashScreenViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module
abstract class ViewModelModule {
    /**
     * Singleton here keeps one factory instance per component, matching the scope on the class.
     */
    @Binds
    @Singleton
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The key must name the same class as the parameter, because the factory looks up by key and
     * casts whatever the Provider returns to the requested type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LogsViewModel::class)
    abstract fun bindLogsViewModel(logsViewModel: LogsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LeaderboardViewModel::class)
    abstract fun bindLeaderBoardViewModel(leaderboardViewModel: LeaderboardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel::class)
    abstract fun bindAccountViewModel(accountViewModel: AccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SplashScreenViewModel::class)
    abstract fun bindSplashViewModel(splashScreenViewModel: SplashScreenViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(QuizViewModel::class)
    abstract fun bindQuizViewModel(quizViewModel: QuizViewModel): ViewModel

}
