/*
 * Collects an OkHttp request, its response and any failure, then turns them into one HttpLog
 * snapshot. Callers set the parts through the chained with* methods or the plain setters, which
 * write the same three fields, and call build last with a timestamp. Parts left null are left out
 * of the log. build copies the method, URLs, headers and bodies, parsing each body as JSON into
 * generic maps and lists where it can and keeping the raw text otherwise. The builder keeps its
 * state after build, so reusing one instance carries earlier parts into later logs.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.log

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLog
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLogBuilder
import com.galnodex.datamobile.toir.extensions.fromTimestamp
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class AccountingHttpLogBuilder : HttpLogBuilder {
    private var request: Request? = null
    private var response: Response? = null
    private var responseException: Throwable? = null

    fun getRequest(): Request? {
        return request
    }

    fun setRequest(value: Request?) {
        request = value
    }

    fun getResponse(): Response? {
        return response
    }

    fun setResponse(value: Response?) {
        response = value
    }

    fun getResponseException(): Throwable? {
        return responseException
    }

    fun setResponseException(value: Throwable?) {
        responseException = value
    }

    /**
     * Used here only for fromJson into Any, so parsed body keys come out exactly as written in the
     * payload.
     */
    private val gson: Gson =
        GsonBuilder()
            .setFieldNamingPolicy(
                FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            )
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create()


    override fun withRequest(request: Request): AccountingHttpLogBuilder {
        this.request = request
        return this
    }

    override fun withResponse(response: Response): AccountingHttpLogBuilder {
        this.response = response
        return this
    }

    override fun withResponseException(responseException: Exception): AccountingHttpLogBuilder {
        this.responseException = responseException
        return this
    }

    /**
     * Fills a fresh HttpLog from whichever parts are set; timestamp and dateTime are written only
     * when a request is present.
     */
    override fun build(timestamp: Long): HttpLog {
        val httpLog = HttpLog()

        // Extract request data if available
        this.request?.let { req ->
            httpLog.method = req.method
            httpLog.function = getFunction(req)
            httpLog.url = "${req.url.scheme}://${req.url.host}${req.url.encodedPath}"
            httpLog.fullUrl = "${req.url}"
            httpLog.timestamp = timestamp
            httpLog.dateTime = timestamp.fromTimestamp("dd.MM.yyyy HH:mm:ss")

            val requestData = HttpLog.Data().apply {
                // Stdlib toMap keeps only the last value of a repeated header name; the body's
                // content type and length are added because they may not be in the request's own
                // header list, and an unknown length is stored as -1.
                headers = HashMap(req.headers.toMap().toMutableMap().apply {
                    req.body?.contentType()?.let { this["Content-Type"] = it.toString() }
                    req.body?.contentLength()?.let { this["Content-Length"] = it.toString() }
                })
                body = req.body?.let { body ->
                    val buffer = Buffer()
                    // Writes the body into a local buffer so it can be read as UTF-8 text.
                    body.writeTo(buffer)
                    val rawBody = buffer.readUtf8()
                    try {
                        // Gson turns valid JSON into maps, lists, strings, numbers or booleans; if
                        // parsing throws, the raw text is kept instead.
                        gson.fromJson(rawBody, Any::class.java)
                    } catch (e: Exception) {
                        rawBody
                    }
                }
            }
            httpLog.request = requestData
        }

        // Extract response data if available
        this.response?.let { resp ->
            val responseData = HttpLog.Data().apply {
                headers = HashMap(resp.headers.toMap().toMutableMap().apply {
                    resp.body?.contentType()?.let { this["Content-Type"] = it.toString() }
                    resp.body?.contentLength()?.let { this["Content-Length"] = it.toString() }
                })
                body = resp.body?.let { responseBody ->
                    val source = responseBody.source()
                    // Buffers the whole response body; reading a clone leaves the buffered bytes
                    // in place for whoever reads the body afterwards.
                    source.request(Long.MAX_VALUE)
                    val rawBody = source.buffer.clone().readUtf8()
                    try {
                        gson.fromJson(rawBody, Any::class.java)
                    } catch (e: Exception) {
                        rawBody
                    }
                }
                code = resp.code
                message = resp.message

            }

            httpLog.response = responseData
        }

        // Extract response exception if available
        this.responseException?.let { resExc ->
            val responseException = HttpLog.ErrorData().apply {
                message = resExc.message
                // Keeps the full stack trace as text next to the message, which may be null.
                stackTrace = resExc.stackTraceToString()
            }
            httpLog.responseException = responseException
        }

        return httpLog
    }


    // Function to extract the function from the request URL
    private fun getFunction(request: Request): String {
        val url = "${request.url.scheme}://${request.url.host}${request.url.encodedPath}"
        val index = url.indexOf("/api")
        return if (index >= 0) url.substring(index) else request.url.encodedPath
    }
}
