/*
 * Checks the whole string against Android's built-in email address pattern; a partial match fails.
 */
package com.ralvalix.cariereapp.core.utils

import android.util.Patterns

object EmailValidator {

    fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
