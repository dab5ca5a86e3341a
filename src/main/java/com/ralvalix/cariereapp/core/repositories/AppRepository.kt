/*
 * Gives callers one injectable entry point for the leaderboard, event-log and question requests.
 * Each suspend method passes its parameter map unchanged to the shared ApiClient service and
 * returns the parsed response. Nothing is cached or kept between calls, and any exception from the
 * service call reaches the caller.
 */
package com.ralvalix.cariereapp.core.repositories

import com.ralvalix.cariereapp.core.model.GetQuestionResponse
import com.ralvalix.cariereapp.core.model.LeaderboardResponse
import com.ralvalix.cariereapp.core.model.LogsResponse
import com.ralvalix.cariereapp.core.model.RequestResponse
import com.ralvalix.cariereapp.core.request.ApiClient
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppRepository @Inject constructor() {

    suspend fun getLeaderboard(params: HashMap<String, String>): LeaderboardResponse {

        return ApiClient.apiService.getLeaderboard(params)
    }

    suspend fun getLogs(params: HashMap<String, String>): LogsResponse {

        return ApiClient.apiService.getLogs(params)
    }

    suspend fun getQuestion(params: HashMap<String, String>): GetQuestionResponse {

        return ApiClient.apiService.getQuestion(params)
    }

    suspend fun answerQuestion(params: HashMap<String, String>): RequestResponse {

        return ApiClient.apiService.answerQuestion(params)
    }


}
