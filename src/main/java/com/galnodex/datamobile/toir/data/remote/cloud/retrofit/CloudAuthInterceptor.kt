/*
 * OkHttp interceptor that attaches the license token as a Bearer Authorization header to outgoing
 * requests.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import okhttp3.Interceptor
import okhttp3.Response

/** Add cloud auth header to each request */
class CloudAuthInterceptor(private val settingsManager: SettingsManager) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		val token = settingsManager.license.token
		val request = chain.request()

		// A request that already has Authorization keeps it unchanged; the token is read on every
		// call, so license changes apply from the next request.
		if (request.header("Authorization") == null) {
			request.newBuilder().addHeader("Authorization", "Bearer $token")
		} else {
			request.newBuilder()
		}.build().let { newRequest ->
			return chain.proceed(newRequest)
		}
	}
}
