/*
 * Fetches the logged-in user's activity logs for LogFragment. getLogs runs its work inside
 * BaseViewModel's executeRequest, builds request parameters from the user, asks the app repository
 * for the logs and publishes the response through logsLiveData.
 */
package com.ralvalix.cariereapp.ui.log

import android.app.Application
import com.ralvalix.cariereapp.core.model.LogsResponse
import com.ralvalix.cariereapp.core.repositories.AppRepository
import com.ralvalix.cariereapp.core.repositories.UserRepository
import com.ralvalix.cariereapp.core.utils.ActivityController
import com.ralvalix.cariereapp.ui.viewmodel.BaseViewModel
import com.ralvalix.cariereapp.ui.viewmodel.SingleLiveEvent
import javax.inject.Inject

class LogsViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val appRepository: AppRepository
) : BaseViewModel(application) {

    val logsLiveData = SingleLiveEvent<LogsResponse>()

    fun getLogs() {
        executeRequest {
            val user = userRepository.getLoggedInUser()
            val params = HashMap<String, String>()
            ActivityController.putUserParams(user, params)

            // length param
            params["length"] = "20"
            val logsResponse = appRepository.getLogs(params)
            handleLogsResponse(logsResponse)
        }
    }

    private fun handleLogsResponse(response: LogsResponse) {
        logsLiveData.value = response
    }

    override fun handleState(userAction: Int) {}

}
