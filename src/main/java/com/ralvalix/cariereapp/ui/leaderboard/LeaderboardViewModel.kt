/*
 * Loads the leaderboard for the logged-in user inside BaseViewModel.executeRequest and publishes
 * the response on leaderboardLiveData. The request parameters are the user's parameters plus a
 * length of 10. No user actions are handled.
 */
package com.ralvalix.cariereapp.ui.leaderboard

import android.app.Application

import com.ralvalix.cariereapp.core.model.LeaderboardResponse
import com.ralvalix.cariereapp.core.repositories.AppRepository
import com.ralvalix.cariereapp.core.repositories.UserRepository
import com.ralvalix.cariereapp.core.utils.ActivityController
import com.ralvalix.cariereapp.ui.viewmodel.BaseViewModel
import com.ralvalix.cariereapp.ui.viewmodel.SingleLiveEvent

import java.util.HashMap

import javax.inject.Inject

class LeaderboardViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val appRepository: AppRepository
) : BaseViewModel(application) {
    val leaderboardLiveData = SingleLiveEvent<LeaderboardResponse>()

    fun getLeaderboard() {
        executeRequest {
            val user = userRepository.getLoggedInUser()

            val params = HashMap<String, String>()
            ActivityController.putUserParams(user, params)
            // Sent as the text "10" under the key spelled "lenght"; changing the key's spelling
            // changes the request parameters.
            params["lenght"] = "10"

            handleLeaderboardResponse(appRepository.getLeaderboard(params))
        }
    }

    private fun handleLeaderboardResponse(response: LeaderboardResponse) {
        leaderboardLiveData.value = response
    }

    /**
     * Empty because this screen has no user actions to react to.
     */
    override fun handleState(userAction: Int) {}
}
