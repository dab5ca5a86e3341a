package com.ralvalix.cariereapp.core.model

/**
 * type is "select" (answered from options) or "text"; time is the countdown in seconds.
 */
class GetQuestionResponse : RequestResponse() {
    var question: String? = null
    var type: String? = null
    /**
     * options is only meaningful when type is "select"; a text question answers without it.
     */
    var options: List<String>? = null
    /**
     * Stays 0 when the reply omits time.
     */
    var time: Int = 0
    var disclaimer: String? = null
    var score: Int? = null
}
