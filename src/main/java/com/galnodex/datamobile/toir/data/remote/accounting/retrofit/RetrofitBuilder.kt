package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Builds the service API [T] for the given settings; the last built Retrofit is kept in [retrofit].
 */
abstract class RetrofitBuilder<T>(
    private val fileRepository: FileRepository,
) {
    abstract var retrofit: Retrofit

    abstract fun build(serviceSettings: AccountingServiceSettings): T

    /**
     * With useCertificates the first file of the certificate folder is the client certificate
     * (PKCS#12, opened with certificatePassword); with isIgnoreRemoteSslCertificates the server's
     * certificate is not checked. The SSL context uses certificateProtocol. With neither option the
     * client keeps OkHttp's defaults.
     */
    protected fun OkHttpClient.Builder.setupSsl(serviceSettings: AccountingServiceSettings): OkHttpClient.Builder {
        if (!serviceSettings.useCertificates && !serviceSettings.isIgnoreRemoteSslCertificates) return this

        val keyManagers: Array<KeyManager>? = if (serviceSettings.useCertificates) {
            fileRepository.getCertificateFiles().firstOrNull()?.let { file ->
                val password = serviceSettings.certificatePassword.orEmpty().toCharArray()
                val keyStore = KeyStore.getInstance("PKCS12").apply {
                    file.inputStream().use { load(it, password) }
                }
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                    .apply { init(keyStore, password) }
                    .keyManagers
            }
        } else {
            null
        }

        val trustManager: X509TrustManager = if (serviceSettings.isIgnoreRemoteSslCertificates) {
            object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
                override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
        } else {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers
                .filterIsInstance<X509TrustManager>()
                .first()
        }

        val sslContext = SSLContext.getInstance(serviceSettings.certificateProtocol.typeName).apply {
            init(keyManagers, arrayOf(trustManager), SecureRandom())
        }
        return sslSocketFactory(sslContext.socketFactory, trustManager)
    }
}
