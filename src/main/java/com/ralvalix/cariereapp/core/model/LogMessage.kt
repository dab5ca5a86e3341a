/*
 * Log entry whose text maps to the JSON key fragment, plus a color.
 */
package com.ralvalix.cariereapp.core.model

import com.google.gson.annotations.SerializedName

class LogMessage {
    @SerializedName("fragment")
    var message = ""
    var color = ""
}
