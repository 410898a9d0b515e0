/*
 * Rebuilds an OkHttp Response from a stored HttpLog, so a logged exchange can be returned as a
 * Response. map takes the status code, message, headers and body from the log's response data and
 * re-serializes the body to JSON. It attaches a placeholder request because Response.Builder
 * requires one. When the log has no response part, the code falls back to 500 if an exception was
 * logged and 200 otherwise, the message falls back to a fixed text, and the headers to an empty
 * set.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLog
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class HttpLogToResponseMapper : Mapper<HttpLog, Response> {

    override fun map(from: HttpLog): Response {
        return convertHttpLogToResponse(from)
    }

    private fun convertHttpLogToResponse(httpLog: HttpLog): Response {
        val builder =
            Response.Builder().code(getResponseCode(httpLog))
                .message(getResponseMessage(httpLog))
                .protocol(Protocol.HTTP_2)
                .headers(getHeaders(httpLog.response))
                .body(getBody(httpLog.response))
                .request(getRequest())
        return builder.build()
    }

    private fun getRequest(): Request {
        return Request.Builder()
            .url("http://localhost")
            .build()
    }

    private fun getResponseCode(httpLog: HttpLog): Int {
        // Example: no response and a logged exception gives 500; no response and no exception
        // gives 200.
        return httpLog.response?.code ?: if (httpLog.responseException != null) 500 else 200
    }

    private fun getResponseMessage(httpLog: HttpLog): String {
        return httpLog.response?.message ?: "Emulator Message"
    }

    private fun getHeaders(httpLogData: HttpLog.Data?): Headers {
        val headersBuilder = Headers.Builder()
        // Headers.Builder.add checks names and values and throws on characters that HTTP headers
        // do not allow.
        httpLogData?.headers?.forEach { (name, value) ->
            headersBuilder.add(name, value)
        }
        return headersBuilder.build()
    }

    private fun getBody(httpLogData: HttpLog.Data?): ResponseBody? {

        // The lookup uses the exact key Content-Type, which is the key AccountingHttpLogBuilder
        // writes; a missing or unparsable value leaves the body without a media type.
        val contentType = httpLogData?.headers?.get("Content-Type")?.toMediaTypeOrNull()


        // Serializes the parsed body back to JSON text, so a body kept as a raw string comes back
        // as a quoted JSON string, and a null body becomes the text null.
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create()
            .toJson(httpLogData?.body)?.toResponseBody(contentType)
    }
}
