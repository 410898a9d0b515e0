/*
 * Defines the contract for running one Retrofit call for an exchange function: the executor
 * receives the call as a factory lambda and returns Either a Failure or a CallResult.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.service

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.InputStream

interface AccountingServiceApiExecutor {
    /**
     * Success always holds a stream, while Fail's error stream is nullable; both carry the status
     * code and nullable headers.
     */
    sealed class CallResult (open val responseCode: Int, open val headers: Headers?) {
        data class Success(val inputStream: InputStream, override val responseCode: Int, override val headers: Headers?) : CallResult(responseCode, headers)
        data class Fail(val errorStream: InputStream?, override val responseCode: Int, override val headers: Headers?) : CallResult(responseCode, headers)
    }
    fun execute(
        function: AccountingExchangeFunction,
        call: () -> Call<ResponseBody>,
    ): Either<Failure, CallResult>
}
