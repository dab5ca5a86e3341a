/*
 * On creation, checks once in viewModelScope whether a user is logged in. It emits the answer as a
 * single event: true means open the main screen and false means open registration.
 */
package com.ralvalix.cariereapp.ui.splashscreen

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.ralvalix.cariereapp.core.repositories.UserRepository
import com.ralvalix.cariereapp.ui.viewmodel.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.launch

class SplashScreenViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository
) :
    AndroidViewModel(application) {

    val openMain = SingleLiveEvent<Boolean>()

    init {
        viewModelScope.launch {
            val user = userRepository.getLoggedInUser()
            openMain.value = (user != null)
        }
    }


}
