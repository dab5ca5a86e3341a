/*
 * Shared string keys, for example for preferences, intent extras and push message data fields.
 */
package com.ralvalix.cariereapp.core.data

object Constants {
    const val SCREEN_NAME = "screen_name"
    const val DEVICE_TOKEN = "device_token"
    const val AUTH_METHOD = "auth_method"
    const val KEY = "key"
    const val MAIL = "mail"
    const val QUESTION_ID = "question_id"
    const val MESSAGE = "message"
}
