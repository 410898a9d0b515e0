/*
 * Rewrites each response's caching headers after the call returns, marking it cacheable for two
 * minutes.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class AccountingCacheInterceptor : Interceptor {
    companion object {
        const val CACHE_CONTROL = "cache-control"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        val cacheControl: CacheControl = CacheControl.Builder()
            .maxAge(2, TimeUnit.MINUTES)
            .build()

        return response.newBuilder()
            .header(CACHE_CONTROL, cacheControl.toString())
            .addHeader("Connection", "close")
            .removeHeader("Pragma")
            .build();
    }
}
