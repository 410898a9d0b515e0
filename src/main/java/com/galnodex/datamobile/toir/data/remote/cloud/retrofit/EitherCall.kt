/*
 * Wraps a Retrofit call so that every outcome, whether an HTTP error or a transport exception,
 * reaches the callback as a successful Response carrying an Either<Failure, R>. enqueueImpl
 * forwards to the delegate call and classifies its result. Status codes select a Failure subtype,
 * error bodies are parsed through mapCloudError to find a server message, and exceptions are
 * sorted by type. Cloning builds a new wrapper around a cloned delegate, so retries get the same
 * classification.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.CloudErrorResponseEntity
import com.galnodex.datamobile.toir.licensing.mapper.JsonToCloudErrorEntityMapper
import java.io.IOException
import java.lang.reflect.Type
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Обработчик Retrofit запросов в DmCloud API.
 *
 */
internal class EitherCall<R : Any>(
    delegate: Call<R>,
    private val successType: Type
) : CallDelegate<R, Either<Failure, R>>(delegate) {

    val jsonToCloudErrorEntityMapper = JsonToCloudErrorEntityMapper()

    /**
     * Перехват ответа на сервер.
     */
    override fun enqueueImpl(callback: Callback<Either<Failure, R>>) {
        delegate.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                val code = response.code()
                val message = response.message()
                val result: Either<Failure, R>

                // Any 2xx response with a body becomes Right. A 2xx response whose body is null,
                // such as a 204, becomes EmptyResponseBody.
                result = when (code) {
                    in 200..299 -> {
                        val body = response.body()
                        if (body != null) {
                            Either.Right(body)
                        } else {
                            Failure.License.Cloud.EmptyResponseBody.toLeft()
                        }
                    }

                    // For these codes the HTTP reason phrase is the fallback message. It is
                    // replaced by the error field of the parsed JSON body when that field is
                    // present.
                    403, 409, 500 -> {
                        var errorMessage: String? = message

                        // Reads the whole error body as text. A body that cannot be parsed, or
                        // that has no error field, leaves the reason phrase in place.
                        response.errorBody()?.let { errorBody ->
                            val errorResponseText = errorBody.string()
                            val errorResponseEntity = mapCloudError(errorResponseText)
                            if (errorResponseEntity?.error != null){
                                errorMessage = errorResponseEntity.error
                            }
                        }

                        Failure.License.Cloud.CloudServerError(
                            code,
                            errorMessage
                        ).toLeft()
                    }

                    // These codes are treated as the server being unavailable and keep only the
                    // reason phrase. Any other non-2xx code becomes BadResponse, for example a 401
                    // delivered after the authenticator returns null.
                    404, 502, 503, 504 -> {
                        Failure.License.Cloud.CloudServerIsDown(code, message).toLeft()
                    }

                    else -> {
                        Failure.License.Cloud.BadResponse(code, message).toLeft()
                    }
                }

                // The result is always wrapped in Response.success, so callers read failures from
                // the Either rather than from onFailure.
                callback.onResponse(this@EitherCall, Response.success(result))
            }

            override fun onFailure(call: Call<R>, throwable: Throwable) {
                val result: Either<Failure, R>

                // Order matters here. CloudAuthenticationException and SSLHandshakeException are
                // both IOException subclasses, so checking IOException first would report them as
                // IncorrectNetworkRequest.
                result = when (throwable) {

                    is CloudTokenAuthenticator.CloudAuthenticationException ->
                        Failure.License.Cloud.AuthenticationError(throwable).toLeft()

                    is SSLHandshakeException, is CertificateException, is CertPathValidatorException ->
                        Failure.License.Cloud.CertificateValidationError(throwable).toLeft()

                    is IOException ->
                        Failure.License.Cloud.IncorrectNetworkRequest(throwable).toLeft()

                    else -> {
                        Failure.License.Cloud.UnknownError(throwable).toLeft()
                    }
                }

                callback.onResponse(this@EitherCall, Response.success(result))
            }
        })
    }

    /**
     * Returns null instead of throwing when the text is not in the expected error format. A
     * malformed error body then just leaves the reason phrase as the message.
     */
    fun mapCloudError(errorBody: String): CloudErrorResponseEntity?{
        var errorResponseEntity: CloudErrorResponseEntity?

        try {
            errorResponseEntity = jsonToCloudErrorEntityMapper.map(errorBody)
        }
        catch (e: Exception){
            // Невалидный формат полученной ошибки
            e.printStackTrace()
            errorResponseEntity = null
        }

        return errorResponseEntity
    }

    /**
     * Переопределение метода, так как он нужен retrofit.
     */
    override fun cloneImpl() = EitherCall(delegate.clone(), successType)

    /**
     * Переопределение метода, так как он нужен retrofit.
     */
    override fun timeout(): Timeout = delegate.timeout()
}
