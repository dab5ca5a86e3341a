package com.ralvalix.cariereapp.core.model

/**
 * Common reply fields; status stays empty when the reply has none.
 */
open class RequestResponse {
    var status: String = ""
    /**
     * Unlike status, error and message are null when the reply leaves them out.
     */
    var error: String? = null
    var message: String? = null
}
