package com.ralvalix.cariereapp.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Fallback view lets the call work when nothing has focus; without an Activity and no view the
 * call returns doing nothing.
 */
object ViewController {
    fun hideKeyboard(context: Context, view: View? = null) {
        // Without an explicit view only an Activity can provide one to hide the keyboard from
        val currentView = view ?: (if (context is Activity) context.currentFocus ?: View(context) else null) ?: return
        (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(currentView.windowToken, 0)
    }
}
