/*
 * Leaderboard player whose name maps to the JSON key screen_name.
 */
package com.ralvalix.cariereapp.core.model

import com.google.gson.annotations.SerializedName

class Player {
    @SerializedName("screen_name")
    var name:String? = null
    var score:Int? = null
    var image:String? = null
}
