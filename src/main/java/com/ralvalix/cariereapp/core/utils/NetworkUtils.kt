/*
 * Tells whether the active network is connected, through ConnectivityManager's deprecated
 * NetworkInfo.
 */
package com.ralvalix.cariereapp.core.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing service or missing active network yields false.
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
