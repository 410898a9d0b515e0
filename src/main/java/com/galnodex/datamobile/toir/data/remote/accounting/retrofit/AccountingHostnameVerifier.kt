/*
 * Accepts any hostname when ignoreRemoteSSLCertificates is true and otherwise defers to the
 * platform's default verifier.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class AccountingHostnameVerifier(
    private val ignoreRemoteSSLCertificates: Boolean,
) : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        val isSslVerified by lazy {
            HttpsURLConnection.getDefaultHostnameVerifier()
                .verify(hostname, session)
        }
        // Because || short-circuits, the lazy default check never runs when the flag is set.
        return ignoreRemoteSSLCertificates || isSslVerified
    }
}
