/*
 * Drives login and profile loading for account screens by running repository calls through
 * executeRequest and publishing the results as one-shot events. register marks the user as logged
 * in and builds the login form from the screen name, the stored device token, fixed device and
 * consent values, an optional image URL and ActivityController's user params. It stores the user
 * locally only after the server reports an OK status. getProfile builds its params from the stored
 * logged-in user, then caches the score and the user. It emits the profile only for the profile
 * screen and emits a pending question count whenever the count is present and not -1.
 */
package com.ralvalix.cariereapp.ui.account

import android.app.Application

import com.ralvalix.cariereapp.core.data.Constants
import com.ralvalix.cariereapp.core.model.ProfileResponse
import com.ralvalix.cariereapp.core.model.User
import com.ralvalix.cariereapp.core.repositories.UserRepository
import com.ralvalix.cariereapp.core.utils.ActivityController
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.ui.viewmodel.BaseViewModel
import com.ralvalix.cariereapp.ui.viewmodel.SingleLiveEvent

import javax.inject.Inject

class AccountViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository
) : BaseViewModel(application) {

    val profileLiveData = SingleLiveEvent<ProfileResponse>()
    val questionAvailable = SingleLiveEvent<Int>()
    /**
     * Set from the last OK login or profile response; null until then, or when that response
     * carried no score.
     */
    var score: Int? = null
    var user: User? = null

    fun register(user: User) {
        // This changes the caller's object, which is the same instance that saveUser stores after
        // a successful login.
        user.loggedIn = 1
        val params = HashMap<String, String>()
        if (!user.name.isNullOrEmpty()) {
            params["screen_name"] = user.name.orEmpty()
        }
        // The device token is sent empty if none was stored (a form field cannot be null).
        params["device_token"] = SharedPrefUtils.getInstance(getApplication<Application>()).getString(Constants.DEVICE_TOKEN, null).orEmpty()
        // These constant values are sent with every login, and both consent flags are always "1".
        params["device_type"] = "2"
        params["gdpr"] = "1"
        params["terms"] = "1"
        if (!user.imageURL.isNullOrEmpty()) {
            params["image_url"] = user.imageURL.orEmpty()
        }
        ActivityController.putUserParams(user, params)

        executeRequest({
            val result = userRepository.loginUser(params)
            handleLoginResponse(result, user)
        })
    }

    private suspend fun handleLoginResponse(data: ProfileResponse?, user: User) {
        if (data == null) {
            // A null response shows the message that getErrorAlertMessage builds for a null error.
            errorAlertMessage.value = getErrorAlertMessage(null)
            return
        }
        
        if (isStatusOk(data.status)) {
            // The user is stored before the profile event fires, so observers reacting to that
            // event can read the stored user.
            saveUser(user)
            score = data.score
            profileLiveData.value = data
        } else {
            errorAlertMessage.value = getErrorAlertMessage(data.error)
        }
    }

    private suspend fun saveUser(user: User) {
        userRepository.insert(user)
    }

    fun getProfile(isProfileScreen: Boolean) {
        executeRequest({
            val logged = userRepository.getLoggedInUser()
            val params = HashMap<String, String>()
            ActivityController.putUserParams(logged, params)
            val result = userRepository.getProfile(params)
            handleProfileResponse(result, isProfileScreen)
        })
    }

    private suspend fun handleProfileResponse(data: ProfileResponse?, isProfileScreen: Boolean) {
        // The stored user is read again whatever the response status, so user is refreshed even
        // when the request fails.
        user = userRepository.getLoggedInUser()
        if (isStatusOk(data?.status)) {
            score = data?.score
            if (isProfileScreen) {
                profileLiveData.value = data
            }
            val pending = data?.pending
            // -1 counts as no pending value. For example, pending 3 emits 3, while -1 or null
            // emits nothing.
            if (pending != null && pending != -1) {
                questionAvailable.value = pending
            }
        } else if (isProfileScreen && data != null) {
            val error = data.error
            if (error != null) {
                postErrorAlertMessage(error)
            }
        }
    }

    override fun handleState(userAction: Int) {}
}
