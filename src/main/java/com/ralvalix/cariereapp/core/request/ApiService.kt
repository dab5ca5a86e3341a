/*
 * Declares six HTTP endpoints as suspend Retrofit methods, each taking a string map and resolved
 * against the base URL set in ApiClient. The GET calls send the map as query parameters. The PUT
 * login and the POST answer are form-url-encoded and send it as body fields. The Gson converter
 * parses every response body into its model type.
 */
package com.ralvalix.cariereapp.core.request

import com.ralvalix.cariereapp.core.model.GetQuestionResponse
import com.ralvalix.cariereapp.core.model.LeaderboardResponse
import com.ralvalix.cariereapp.core.model.LogsResponse
import com.ralvalix.cariereapp.core.model.ProfileResponse
import com.ralvalix.cariereapp.core.model.RequestResponse
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Retrofit generates the implementation, and a non-2xx response makes a suspend method throw
 * HttpException rather than return.
 */
interface ApiService {

    // Login
    @FormUrlEncoded
    @PUT("user")
    suspend fun loginUser(@FieldMap params: HashMap<String, String>): ProfileResponse

    // get user
    @GET("user")
    suspend fun getUser(@QueryMap params: HashMap<String, String>): ProfileResponse

    // get Question
    @GET("question")
    suspend fun getQuestion(@QueryMap params: HashMap<String, String>): GetQuestionResponse

    // answer Question
    @FormUrlEncoded
    @POST("question")
    suspend fun answerQuestion(@FieldMap params: HashMap<String, String>): RequestResponse

    // get leaderboard
    @GET("leaderboard")
    suspend fun getLeaderboard(@QueryMap params: HashMap<String, String>): LeaderboardResponse

    // get logs
    @GET("events/list")
    suspend fun getLogs(@QueryMap params: HashMap<String, String>): LogsResponse

}
