/*
 * Stamps every outgoing request with the app version name, the app version code and the device
 * time in seconds, then passes it on otherwise unchanged.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import okhttp3.Interceptor
import okhttp3.Response

@Suppress("SpellCheckingInspection")
class AccountingHeadersInterceptor(
    private val buildInfoProvider: BuildInfoProvider,
) : Interceptor {
    companion object {
        const val APP_VERSION_HEADER = "App-Version"
        const val APP_VERSION_CODE_HEADER = "App-Version-Code"
        const val DEVICE_TIMESTAMP = "Device-Timestamp"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers ends up with two values; the timestamp is taken per request, as it is built.
        val newRequest = originalRequest.newBuilder()
            .addHeader(APP_VERSION_HEADER, buildInfoProvider.getAppVersionName())
            .addHeader(APP_VERSION_CODE_HEADER, buildInfoProvider.getAppVersionCode().toString())
            .addHeader(DEVICE_TIMESTAMP, timestampInSeconds().toString())
            .build()
        return chain.proceed(newRequest)
    }
}
