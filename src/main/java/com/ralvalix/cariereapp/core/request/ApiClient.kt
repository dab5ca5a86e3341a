/*
 * Builds one process-wide Retrofit instance over a single OkHttp client, and exposes the
 * ApiService proxy that both repositories call. The client has 30-second connect and read timeouts
 * and no response cache. Because apiService is set when the object initializes, the first touch of
 * ApiClient also builds the lazy retrofit.
 */
package com.ralvalix.cariereapp.core.request

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // The game server's address; the "stones.baseUrl" system property points runs and tests elsewhere.
    private val BASE_URL = System.getProperty("stones.baseUrl", "https://service.example/")

    const val authBasic = "Basic "

    private val okHttpClient = createOkHttpClient()

    val retrofit by lazy {

        // Lenient parsing accepts slightly malformed JSON, and serializeNulls writes null fields
        // out explicitly when encoding.
        val gson = GsonBuilder().serializeNulls().setLenient().create()
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    //----------------------------------- API Service ------------------------------------
    val apiService: ApiService = retrofit.create(ApiService::class.java)
    fun cancelAllRequests() {
        // Cancels every queued and running call on the shared client, so pending suspend calls end
        // with an exception instead of a response.
        okHttpClient.dispatcher().cancelAll()
    }

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .cache(null)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
