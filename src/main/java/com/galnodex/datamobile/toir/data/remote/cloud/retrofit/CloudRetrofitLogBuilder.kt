/*
 * Collects a request, its response and any exception, then turns them into a CloudRetrofitLog with
 * method, URLs, time, headers and JSON-parsed bodies. Authorization headers and password fields in
 * request bodies are masked before logging.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.galnodex.datamobile.toir.extensions.fromTimestamp
import com.galnodex.datamobile.toir.extensions.getFunction
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class CloudRetrofitLogBuilder(val timestamp: Long) {

	var request: Request? = null
	var response: Response? = null
	var responseException: Throwable? = null

	/**
	 * Pretty-printed Gson with snake_case naming; parsing into Map turns JSON numbers into Double,
	 * so 5 is logged as 5.0.
	 */
	private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
		.setPrettyPrinting()
		.disableHtmlEscaping()
		.create()

	fun withRequest(request: Request): CloudRetrofitLogBuilder {
		this.request = request
		return this
	}

	fun withResponse(response: Response): CloudRetrofitLogBuilder {
		this.response = response
		return this
	}

	fun withResponseException(responseException: Exception): CloudRetrofitLogBuilder {
		this.responseException = responseException
		return this
	}

	fun build(): CloudRetrofitLog {
		val log = CloudRetrofitLog()

		request?.let { req ->
			log.method = req.method
			log.function = req.getFunction()

			log.url = "${req.url.scheme}://${req.url.host}${req.url.encodedPath}"
			log.fullUrl = req.url.toString()

			log.timestamp = timestamp
			log.dateTime = timestamp.fromTimestamp("dd.MM.yyyy HH:mm:ss")

			log.request = CloudRetrofitLog.Data().apply {
				val headers: HashMap<String, String?> = HashMap(req.headers.toMap())
				// Header names match case-insensitively, so authorization and Authorization are
				// both masked.
				headers.keys.filter { it.equals("Authorization", ignoreCase = true) }.forEach { headers[it] = "***" }

				req.body?.let { body ->
					body.contentType()?.let { headers["Content-Type"] = it.toString() }
					headers["Content-Length"] = body.contentLength().toString()
				}

				this.headers = headers

				this.body = req.body?.let {
					val buffer = Buffer()
					it.writeTo(buffer)
					val text = buffer.readUtf8()

					try {
						// Bodies that are not a JSON object fail the Map parse and are logged as
						// raw text, unmasked.
						maskSecrets(gson.fromJson(text, Map::class.java))
					} catch (e: Exception) {
						text
					}
				}
			}
		}

		response?.let { resp ->
			log.response = CloudRetrofitLog.Data().apply {
				val headers: HashMap<String, String?> = HashMap(resp.headers.toMap())

				resp.body?.let { body ->
					body.contentType()?.let { headers["Content-Type"] = it.toString() }
					headers["Content-Length"] = body.contentLength().toString()
				}

				this.headers = headers

				this.body = resp.body?.let {
					val buffer = it.source()
					// Buffering the whole body and reading a clone leaves the stream unconsumed
					// for the caller.
					buffer.request(Long.MAX_VALUE) // Buffer the entire body.

					try {
						gson.fromJson(buffer.buffer.clone().readUtf8(), Map::class.java)
					} catch (e: Exception) {
						buffer.buffer.clone().readUtf8()
					}
				}
			}
		}

		responseException?.let { err ->
			log.responseException = CloudRetrofitLog.ErrorData().apply {
				this.message = err.message
				this.stackTrace = err.stackTraceToString()
			}
		}

		return log
	}

	/**
	 * Walks maps and lists recursively; any key containing password, ignoring case, gets "***",
	 * e.g. {"user":{"newPassword":"x"}} masks only that leaf.
	 */
	private fun maskSecrets(value: Any?): Any? = when (value) {
		is Map<*, *> -> value.mapValues { (k, v) -> if (k.toString().contains("password", ignoreCase = true)) "***" else maskSecrets(v) }
		is List<*> -> value.map { maskSecrets(it) }
		else -> value
	}
}
