package com.galnodex.datamobile.toir.data.remote.base.log

/**
 * One HTTP exchange as written to the network log and read back by the emulator. Serialized by
 * Gson with lower_case_with_underscores names.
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

    class Data {
        var headers: HashMap<String, String>? = null
        var body: Any? = null
        var code: Int? = null
        var message: String? = null
    }

    class ErrorData {
        var message: String? = null
        var stackTrace: String? = null
    }
}
