/*
 * Checks online that the server reports system version "1.0" and fails otherwise. The service is
 * passed in on each call. A failed call or a failed read of the response body is returned
 * unchanged. Only a successfully read body has its data compared, and a match yields UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingExchangeService
import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction

class OnlineConnectionVersionChecker :
    SimpleUseCase {
    suspend fun run(accountingExchangeService: AccountingExchangeService): Either<Failure, UseCase.None> {
        // The outer Either is the call itself, and get() turns the response wrapper into its own
        // Either of failure or body, so both kinds of failure end up in one Left.
        val systemVersionOrFail = when (val response = accountingExchangeService.getSystemVersion()) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.get()
        }
        return when (systemVersionOrFail) {
            is Either.Left -> Either.Left(systemVersionOrFail.a)
            is Either.Right -> {
                val data = systemVersionOrFail.b.data
                // Only server version "1.0" is supported
                if (data != "1.0") {
                    // A null data also lands here and is reported as an empty string by orEmpty,
                    // with "1.0" passed alongside as the expected value.
                    Failure.Exchange.Online.Accounting.IncorrectServerVersion(
                        AccountingExchangeFunction.GET_SYSTEM_VERSION,
                        Exception("Не удалось получить версию"),
                        data.orEmpty(),
                        "1.0",
                    ).toLeft()
                } else {
                    UseCase.None.toRight()
                }
            }
        }
    }
}
