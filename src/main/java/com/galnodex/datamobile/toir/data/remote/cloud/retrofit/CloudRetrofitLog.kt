package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

/**
 * One logged cloud call, as CloudRetrofitLogBuilder.build fills it in. Parts that were not set
 * stay null.
 */
class CloudRetrofitLog {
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
		var headers: Map<String, String?>? = null
		var body: Any? = null
	}

	class ErrorData {
		var message: String? = null
		var stackTrace: String? = null
	}
}
