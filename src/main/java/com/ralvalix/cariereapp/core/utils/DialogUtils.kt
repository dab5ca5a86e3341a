/*
 * Shows short toasts and a titled alert with one OK button that dismisses it; a null context skips
 * both.
 */
package com.ralvalix.cariereapp.core.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ralvalix.cariereapp.R

object DialogUtils {

    /**
     * Yields null for a null context; otherwise it shows the toast.
     */
    fun showToastMessage(context: Context?, msg: String) =
        context?.let {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

    fun createAlertDialog(
        context: Context?,
        message: String?,
    ) = context?.let {
        val alert = AlertDialog.Builder(it, R.style.myBackgroundStyle)
        alert.setTitle(context.getString(R.string.alert)).setMessage(message)
            .setCancelable(true).setPositiveButton(context.getString(R.string.ok), null)

        //---------- Show on the main thread, only while the activity is alive
        Handler(Looper.getMainLooper()).post {
            // The dialog is shown only when the context is an Activity that is not finishing; any
            // other context, such as the application, drops it without a sign.
            val dialog = alert.create()
            val activity = context as? Activity
            activity?.let {
                if (!it.isFinishing) {
                    dialog.show()
                }
            }
        }
    }

}
