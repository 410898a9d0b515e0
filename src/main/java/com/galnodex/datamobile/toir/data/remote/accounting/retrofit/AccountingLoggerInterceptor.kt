/*
 * Records each HTTP exchange through a shared HttpLogBuilder: the request is added first, then the
 * response or the thrown exception, and the finally block builds the log and hands it to the
 * logger. Calls are serialised on the builder, and ping and unnamed calls are not written.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLogBuilder
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import okhttp3.Interceptor
import okhttp3.Response

class AccountingLoggerInterceptor(
    private val logger: Logger,
    private val logBuilder: HttpLogBuilder,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return handleInterception(chain)
    }

    /**
     * The lock covers chain.proceed, so concurrent requests through this interceptor wait for each
     * other's network round trip.
     */
    private fun handleInterception(chain: Interceptor.Chain): Response = synchronized(logBuilder) {
        try {
            val request = chain.request()
            logBuilder.withRequest(request)
            val response: Response
            try {
                response = chain.proceed(request)
            } catch (e: Exception) {
                logBuilder.withResponseException(e)
                throw e
            }
            logBuilder.withResponse(response)
            return response
        } catch (e: Exception) {
            throw e
        } finally {
            writeLog(logBuilder)
        }
    }

    private fun writeLog(logBuilder: HttpLogBuilder) {
        val log = logBuilder.build(timestampInSeconds())
        when (log.function) {
            null -> return
            "/api/system/ping" -> return
        }
        // For the function "/api/units/list" the file name is "api-units-list".
        val fileName = log.function?.removePrefix("/")?.replace("/", "-")
            ?: return
        logger.writeExchangeLogIfEnabled(fileName, log)
    }
}
