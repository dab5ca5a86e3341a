/*
 * Request response holding activities as nested lists of log messages.
 */
package com.ralvalix.cariereapp.core.model

class LogsResponse: RequestResponse() {
    var activities:ArrayList<ArrayList<LogMessage>>? = null
}
