package com.galnodex.datamobile.toir.data.remote.base.log

/**
 * One logged exchange call: what AccountingHttpLogBuilder.build fills in and what the exchange
 * emulator reads back from a log file. Parts that were not set stay null.
 */
class HttpLog {
    var method: String? = null
    var function: String? = null
    var url: String? = null
    var fullUrl: String? = null
    var timestamp: Long? = null
    var dateTime: String? = null
    var request: Data? = null
    var response: Data? = null
    var responseException: ErrorData? = null

    /**
     * Headers and body of a request or response; code and message are set for a response only.
     */
    class Data {
        var headers: Map<String, String>? = null
        var body: Any? = null
        var code: Int? = null
        var message: String? = null
    }

    class ErrorData {
        var message: String? = null
        var stackTrace: String? = null
    }
}
