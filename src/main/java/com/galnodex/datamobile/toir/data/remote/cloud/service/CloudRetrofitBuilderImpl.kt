/*
 * Builds the CloudApi Retrofit client for a given base URL and token authenticator. build
 * assembles the interceptor list, and the logger is added only when three build and settings flags
 * allow it. getOkHttpClient then makes an OkHttpClient with fixed timeouts, those interceptors and
 * the authenticator. The generic build helper registers the converters and the call adapter on a
 * Retrofit.Builder and creates the service. The flags and settings are read on every call, so a
 * client built after a setting changes picks up the new logging choice.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.remote.cloud.api.CloudApi
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudAuthInterceptor
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudCallAdapterFactory
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudHeadersInterceptor
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudLoggerInterceptor
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudTokenAuthenticator
import okhttp3.Authenticator
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class CloudRetrofitBuilderImpl(
    private val buildInfoProvider: BuildInfoProvider,
    private val cloudAuthInterceptor: CloudAuthInterceptor,
    private val cloudHeadersInterceptor: CloudHeadersInterceptor,
    private val cloudLoggerInterceptor: CloudLoggerInterceptor,
    private val settingsManager: SettingsManager,
) : CloudRetrofitBuilder {

    companion object {
        private const val CONNECT_TIMEOUT = 30000L
        private const val READ_TIMEOUT = 30000L
    }

    /**
     * When this is non-null, build starts from its newBuilder() so the new client copies its
     * configuration; otherwise it starts from a fresh Retrofit.Builder.
     */
    private var retrofit: Retrofit? = null

    /**
     * Lenient Gson accepts loosely formed JSON that strict parsing would reject, and the same
     * instance is shared by every client this object builds.
     */
    private var gson: Gson = GsonBuilder().setLenient().create()

    override fun build(tokenAuthenticator: CloudTokenAuthenticator, baseUrl: String): CloudApi {
        val builder =
            if (retrofit != null) retrofit?.newBuilder()
            else Retrofit.Builder()

        // The `as` cast throws ClassCastException if the given authenticator is not an OkHttp
        // Authenticator.
        val authenticator = tokenAuthenticator as Authenticator
        val interceptors = mutableListOf<Interceptor>()
        interceptors.add(cloudAuthInterceptor)
        interceptors.add(cloudHeadersInterceptor)

        // The cloud logger is added only if developer mode, cloud logging and the app's
        // write-network-log setting are all on; if any one is off, requests go out without it.
        if (buildInfoProvider.isDeveloperModeEnabled() && buildInfoProvider.isUseCloudLogging() && settingsManager.app.isWriteNetworkLog) {
            interceptors.add(cloudLoggerInterceptor)
        }

        return build(
            builder = builder!!,
            serviceClass = CloudApi::class.java,
            okHttpClient = getOkHttpClient(authenticator, interceptors),
            baseUrl = baseUrl
        )
    }

    private fun <T> build(
        builder: Retrofit.Builder,
        serviceClass: Class<T>,
        okHttpClient: OkHttpClient,
        baseUrl: String
    ): T {
        // Retrofit asks converter factories in the order they were added, so the scalars converter
        // handles String and primitive bodies before Gson, which would otherwise take any type.
        return builder.baseUrl(baseUrl).client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CloudCallAdapterFactory.create())
            .build().create(serviceClass)
    }

    private fun getOkHttpClient(
        authenticator: Authenticator?,
        interceptors: List<Interceptor>
    ): OkHttpClient {

        // callTimeout bounds the whole call, including connect, read and any retries by the
        // authenticator, so it caps the total at 30 seconds even when connect and read each stay
        // within their limits.
        val builder = OkHttpClient().newBuilder()
            .dns(Dns.SYSTEM)
            // Add read timeout
            .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            // Add call timeout
            .callTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            // Add connect timeout
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)

        // Application interceptors run in the order added: auth, then headers, then the optional
        // cloud logger.
        interceptors.forEach { builder.addInterceptor(it) }

        // In debug builds the body-level logger goes last, so it sees the headers added by the
        // interceptors before it.
        if (buildInfoProvider.isDebug()) {
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }


        // OkHttp calls the authenticator when a response asks for authentication, for example a
        // 401, letting it retry with new credentials.
        if (authenticator != null) {
            builder.authenticator(authenticator)
        }
        return builder.build()
    }

}
