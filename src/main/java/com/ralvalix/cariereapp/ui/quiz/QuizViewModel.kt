/*
 * Loads one quiz question and sends an answer to it through appRepository. Each request sends the
 * logged-in user's parameters plus the question id under "id". Results are published through
 * single-shot live events that the screen observes. questionId comes from shared preferences,
 * where SplashScreen stores the id it receives when the app is launched.
 */
package com.ralvalix.cariereapp.ui.quiz

import android.app.Application

import com.ralvalix.cariereapp.core.data.Constants
import com.ralvalix.cariereapp.core.model.GetQuestionResponse
import com.ralvalix.cariereapp.core.model.RequestResponse
import com.ralvalix.cariereapp.core.repositories.AppRepository
import com.ralvalix.cariereapp.core.repositories.UserRepository
import com.ralvalix.cariereapp.core.utils.ActivityController
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.ui.viewmodel.BaseViewModel
import com.ralvalix.cariereapp.ui.viewmodel.SingleLiveEvent

import javax.inject.Inject

class QuizViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val appRepository: AppRepository
) :
    BaseViewModel(application) {

    val answerResponse = SingleLiveEvent<RequestResponse>()
    val questionResponse = SingleLiveEvent<GetQuestionResponse>()
    /**
     * This is read once, when the view model is created, so later changes to the preference are
     * not seen. It is 0 when no id was stored.
     */
    var questionId = SharedPrefUtils.getInstance(getApplication<Application>()).getInt(Constants.QUESTION_ID, 0)

    fun getQuestion() {
        // The user lookup and the repository call both run inside executeRequest, and the result
        // is then passed to questionResponse.
        executeRequest {
            val user = userRepository.getLoggedInUser()
            val params = HashMap<String, String>()
            ActivityController.putUserParams(user, params)
            params["id"] = "${questionId}"
            val response = appRepository.getQuestion(params)
            handleQuestionResponse(response)
        }
    }

    private fun handleQuestionResponse(response: GetQuestionResponse) {
        questionResponse.value = response
    }

    /**
     * This override has no body, so user actions cause no state change here.
     */
    override fun handleState(userAction: Int) {
    }

    fun answerQuestion(answer: String) {
        // The id and the answer are added before the request starts. The user's parameters are
        // added into the same map inside the request.
        val params = HashMap<String, String>()
        params["id"] = questionId.toString()
        params["answer"] = answer
        executeRequest {
            val user = userRepository.getLoggedInUser()
            ActivityController.putUserParams(user, params)
            val response = appRepository.answerQuestion(params)
            handleAnswerResponse(response)
        }
    }

    private fun handleAnswerResponse(response: RequestResponse) {
        answerResponse.value = response
    }
}
