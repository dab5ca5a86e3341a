/*
 * Base class for Android view models that send one-shot UI events (alerts, toasts and progress
 * visibility) through SingleLiveEvent fields that the screen observes. Subclasses implement
 * handleState. setUserState stores the new state first and then calls handleState with
 * UserActions.NONE, so the state is already set when it is handled. executeRequest runs a suspend
 * block in viewModelScope and shows progress around it.
 */
package com.ralvalix.cariereapp.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.model.AlertMessage
import com.ralvalix.cariereapp.core.utils.ErrorUtils
import kotlinx.coroutines.launch

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {


    val yesNoAlertMessage = SingleLiveEvent<AlertMessage>()
    val yesCancelAlertMessage = SingleLiveEvent<AlertMessage>()
    val errorAlertMessage = SingleLiveEvent<AlertMessage>()
    val okAlertMessage = SingleLiveEvent<AlertMessage>()
    val toastMessage = SingleLiveEvent<String>()
    val progressBarStatus = SingleLiveEvent<Boolean>()
    protected var currentState: Int = 0

    abstract fun handleState(userAction: Int)

    fun setUserState(currentState: Int) {
        this.currentState = currentState
        handleState(UserActions.NONE)
    }

    protected fun postYesNoAlertMessage(title: String, message: String) {
        val msg = AlertMessage(title, message)
        yesNoAlertMessage.value = msg
    }


    fun postErrorAlertMessage(message: String) {
        val context = getApplication<Application>()
        val titleStr = context.getString(R.string.error)
        val msg = AlertMessage(titleStr, message)
        okAlertMessage.value = msg
    }

    /**
     * The comparison is exact and case-sensitive, so null or "OK" gives false.
     */
    protected fun isStatusOk(status: String?) = status == "ok"

    protected fun getErrorAlertMessage(error: String?): AlertMessage {
        val context = getApplication<Application>()
        // A null or empty error falls back to the generic something_wrong text, so the alert
        // always has a message.
        return if (!error.isNullOrEmpty()) {
            val titleStr = context.getString(R.string.error)
            AlertMessage(titleStr, error)
        } else {
            val titleStr = context.getString(R.string.error)
            val msgStr = context.getString(R.string.something_wrong)
            AlertMessage(titleStr, msgStr)
        }
    }

    fun executeRequest(block: suspend () -> Unit) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which allows setting value directly.
            progressBarStatus.value = true
            try {
                block()
            } catch (e: Exception) {
                val error: String? = ErrorUtils.getErrorMessages(getApplication(), e)
                errorAlertMessage.value = getErrorAlertMessage(error)
            } finally {
                // Runs on success, on a caught error and on cancellation, so the progress bar is
                // always hidden again.
                progressBarStatus.value = false
            }
        }
    }
}
