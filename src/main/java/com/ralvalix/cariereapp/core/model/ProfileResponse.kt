package com.ralvalix.cariereapp.core.model

import com.google.gson.annotations.SerializedName

/**
 * pending is the id of a question waiting for this player, or -1 when there is none.
 */
class ProfileResponse : RequestResponse() {
    var score: Int? = null
    var pending: Int? = null
    /**
     * position and totalUserCount stay 0 when the reply omits them.
     */
    var position: Int = 0
    @SerializedName("total_user_count")
    var totalUserCount: Int = 0
    var asked: String? = null
    var total: Int? = null
    @SerializedName("qr_code")
    var qrCode: String = ""
}
