/*
 * Gets a fresh bearer token for a cloud request that the server rejected, then replays that
 * request with a new Authorization header. The token comes from GetCloudTokenUseCase. Before
 * asking for a token, authenticate counts the chain of prior responses and checks the request
 * path. A token is therefore requested at most once per call chain, and never for a rejected
 * login. If fetching the token fails, the failure is thrown as an IOException, and EitherCall maps
 * a CloudAuthenticationException to an authentication failure.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudService
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudTokenUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudTokenUseCase
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent

class CloudTokenAuthenticator(
    private val settingsManager: SettingsManager,
    private val networkManager: NetworkManager,
    private val cloudService: CloudService,
    private val checkCloudTokenUseCase: CheckCloudTokenUseCase
) : Authenticator, KoinComponent {
    class CloudAuthenticationException(message: String) : IOException(message)

    private companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
    }

    /**
     * Returning null tells OkHttp to stop retrying and deliver the 401 response as it is. req
     * stays null unless a token was obtained.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        var req: Request? = null
        val license = settingsManager.license

        // Refresh the token only on the first retry and never for a rejected login request
        val needRefreshToken = !isUnauthorizedLoginResponse(response) && isNeedRefreshToken(response)
        if (needRefreshToken) {
            // Missing device or merchant ids are sent as empty strings; the refresh still goes
            // ahead.
            val deviceId = settingsManager.app.deviceId ?: ""
            val merchantId = license.merchantId ?: ""

            // On success, the token becomes a copy of the rejected request whose Authorization
            // header is replaced by "Bearer <token>".
            val result = GetCloudTokenUseCase(
                settingsManager,
                networkManager,
                cloudService,
                checkCloudTokenUseCase
            ).execute(
                GetCloudTokenUseCase.Params(
                    deviceId,
                    merchantId,
                    settingsManager.app.terminalName
                )
            ).map { token ->
                response.request.newBuilder()
                    .removeHeader(AUTHORIZATION_HEADER)
                    .header(AUTHORIZATION_HEADER, "Bearer $token")
                    .build()
            }

            when (result) {
                is Either.Left -> {
                    val e = result.a

                    // A message supplied by the server takes precedence. A null or blank message
                    // falls through to the generic exception below.
                    if (e is Failure.License.Cloud.ResponseError) {
                        val message = e.message
                        if (!message.isNullOrBlank()){
                            throw CloudAuthenticationException(message)
                        }
                    }

                    if (e is Failure.License.Cloud.CloudServerError) {
                        val message = e.message
                        if (!message.isNullOrBlank()){
                            throw CloudAuthenticationException(message)
                        }
                    }

                    // Throwing ends the call instead of retrying, so the error reaches the caller
                    // through the call's failure path.
                    throw e.exception ?: CloudAuthenticationException("Неизвестная ошибка авторизации DMcloud")
                }

                is Either.Right -> {
                    req = result.b
                }
            }
        }

        return req
    }

    private fun isNeedRefreshToken(response: Response): Boolean {
        return attemptsCount(response) <= 1
    }

    /**
     * Counts the current response plus every priorResponse. A first 401 gives 1 and allows a
     * refresh; a 401 on the retried request gives 2 and stops.
     */
    private fun attemptsCount(response: Response): Int {
        var result = 1

        var prior = response.priorResponse
        while (prior != null) {
            result++
            prior = prior.priorResponse
        }
        return result
    }

    private fun isUnauthorizedLoginResponse(response: Response): Boolean {
        if (response.code == 401) {
            // Matches by substring, so any path containing mobile/login counts, and only when the
            // code is 401.
            val path = response.request.url.toUri().path
            return path.contains("mobile/login")
        }
        return false
    }
}
