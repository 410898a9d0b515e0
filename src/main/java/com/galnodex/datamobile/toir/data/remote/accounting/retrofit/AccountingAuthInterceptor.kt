/*
 * Adds HTTP Basic authentication to every request, reading the username and password from the
 * online exchange settings on each call, so a changed setting applies to the next request.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import android.util.Base64
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import okhttp3.Interceptor
import okhttp3.Response

class AccountingAuthInterceptor(
    private val settingsManager: SettingsManager,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val basicCredentials =
            "${settingsManager.exchange.onlineSettings?.username}:${settingsManager.exchange.onlineSettings?.password}"
        // For username "u" and password "p", "u:p" encodes to "dTpw", giving "Basic dTpw"; trim
        // removes the trailing newline that Base64.DEFAULT appends.
        val value = "Basic " + Base64.encodeToString(
            basicCredentials.toByteArray(),
            Base64.DEFAULT,
        ).trim()
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", value)
                .build()
        )
    }
}
