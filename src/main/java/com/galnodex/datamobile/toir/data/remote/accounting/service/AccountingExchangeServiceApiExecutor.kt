/*
 * Runs one blocking Retrofit call for an accounting exchange function and sorts the outcome into
 * Either. HTTP 200 with a body becomes Right(Success) carrying the raw byte stream, and any other
 * status becomes Right(Fail) with the error stream, so HTTP errors stay with the caller. Thrown
 * exceptions become Left failures, most of them tagged with the function. NetworkManager is asked
 * only on ConnectException, to tell a missing connection from an unreachable server.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.service

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.HandledRemoteException
import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction
import okhttp3.ResponseBody
import retrofit2.Call
import java.net.ConnectException
import java.net.SocketTimeoutException

class AccountingExchangeServiceApiExecutor(
    private val networkManager: NetworkManager
) : AccountingServiceApiExecutor {

    override fun execute(
        function: AccountingExchangeFunction,
        call: () -> Call<ResponseBody>
    ): Either<Failure, AccountingServiceApiExecutor.CallResult> {
        return try {
            // call() is invoked here, so a new Call object is built for each execute; execute()
            // then runs it synchronously on the calling thread.
            val response = call().execute()
            val code = response.code()
            val headers = response.headers()
            if (code == 200) {
                // The stream is handed back unread and is not closed here; the let block returns
                // straight out of execute.
                response.body()?.byteStream()?.let { byteStream ->
                    return AccountingServiceApiExecutor.CallResult.Success(
                        byteStream,
                        code,
                        headers
                    ).toRight()
                }
                // Reached only for a 200 response with no body, because a present body returns
                // from inside the let above.
                Failure.Exchange.Online.Accounting.BodyIsNull(function).toLeft()
            } else {
                val errorBody = response.errorBody()?.byteStream()
                AccountingServiceApiExecutor.CallResult.Fail(errorBody, code, headers).toRight()
            }
        } catch (e: SocketTimeoutException) {
            Failure.Exchange.Online.TimeoutIsOver.toLeft()
        } catch (e: ConnectException) {
            if (networkManager.isNetworkConnected()) {
                Failure.Exchange.Online.Accounting.RemoteServerUnreachable(function, e).toLeft()
            } else {
                Failure.Exchange.Online.NoInternet.toLeft()
            }
        } catch (e: HandledRemoteException) {
            Failure.Exchange.Online.Accounting.HandledError(function, e).toLeft()
        } catch (e: Throwable) {
            Failure.Exchange.Online.Accounting.Error(function, e).toLeft()
        }
    }
}
