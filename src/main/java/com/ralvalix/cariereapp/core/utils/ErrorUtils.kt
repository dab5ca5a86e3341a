/*
 * Turns failed requests into user-facing messages. The public getErrorMessages first checks
 * connectivity. For an HTTP error it decodes the error body through the shared Retrofit converter
 * to read its message. Otherwise it falls back to the throwable's own message or a generic string.
 * getError parses a raw body's message field directly.
 */
package com.ralvalix.cariereapp.core.utils

import android.app.Application
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.model.RequestResponse
import com.ralvalix.cariereapp.core.request.ApiClient
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

object ErrorUtils {

    fun getError(error: ResponseBody): String {

        var msg = ""
        try {
            // Reads and consumes the body, so it can be read only once; an unreadable body or a
            // missing message field leaves the empty string.
            msg = JSONObject(error.string()).getString("message")

        } catch (e: IOException) {
            // handle failure to read error
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()

        }

        return msg

    }

    /**
     * If the body is absent or its message is null or empty, the generic something_wrong text is
     * kept.
     */
    private fun <T> getErrorMessages(application: Application, response: Response<T>?): String {

        var errorMessage = application.getString(R.string.something_wrong)

        if (response != null) {
            try {
                response.errorBody()?.let { responseBody ->
                    val converter =
                        ApiClient.retrofit.responseBodyConverter<RequestResponse>(
                            RequestResponse::class.java, arrayOfNulls(0)
                        )
                    // Uses the same lenient Gson converter as successful responses, reading the
                    // error body as a RequestResponse object.
                    val errorResponse = converter.convert(responseBody)
                    errorResponse?.let {
                        errorResponse.message.apply {
                            if (!this.isNullOrEmpty()) {
                                errorMessage = this
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return errorMessage
    }

    fun getErrorMessages(application: Application, throwable: Throwable?): String {

        return when {
            // Connectivity is checked before the error type, so while offline every throwable, an
            // HTTP error too, maps to no_internet_conn.
            !NetworkUtils.isNetworkAvailable(application) -> {
                application.getString(R.string.no_internet_conn)
            }
            throwable is HttpException -> {
                val response = throwable.response()
                getErrorMessages(application, response)
            }
            else -> {
                // Covers both a null throwable and one whose message is null.
                throwable?.message ?: application.getString(R.string.something_wrong)
            }
        }

    }

}
