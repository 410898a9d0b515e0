/*
 * Records each cloud request with its response or exception into a CloudRetrofitLogBuilder and
 * writes the log after the call finishes, whether it succeeded or threw.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import okhttp3.Interceptor
import okhttp3.Response

class CloudLoggerInterceptor(private val logger: Logger) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response = handleInterception(chain)

	private fun handleInterception(chain: Interceptor.Chain): Response {
		val logBuilder = CloudRetrofitLogBuilder(timestampInSeconds())

		try {
			val request = chain.request()
			logBuilder.withRequest(request)

			val response = try {
				chain.proceed(request)
			} catch (e: Exception) {
				// The exception is recorded and then rethrown, so callers still see the failure
				// and the finally block still logs it.
				logBuilder.withResponseException(e)
				throw e
			}

			logBuilder.withResponse(response)

			return response

		} finally {
			writeLog(logBuilder)
		}
	}

	private fun writeLog(logBuilder: CloudRetrofitLogBuilder) {
		logBuilder.build().let { log ->
			val logFileFunc = log.function?.removePrefix("/")?.replace("/", "-")
			logFileFunc?.let { logger.writeCloudLogIfEnabled(logFileFunc, log) }
		}
	}
}
