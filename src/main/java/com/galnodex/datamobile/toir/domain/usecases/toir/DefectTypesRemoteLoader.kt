/*
 * Downloads defect types for a user and device from the accounting service and saves them one by
 * one through DefectTypeDtoWithDataDbSaver, returning how many were saved. run fetches first and
 * starts saving only when the fetch gives a Right. A Left from the service call, or from getAll on
 * its response, is passed through unchanged. While saving, progress events go to the caller's
 * shared flow.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.DefectTypeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

class DefectTypesRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val defectTypeDtoWithDataDbSaver: DefectTypeDtoWithDataDbSaver,
) : SimpleUseCase {

    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> =
        when (val result = getItemsFromRemote(userId, deviceId)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> saveItemsToDb(result.b, forceInsert, progressListenerFlow)
        }

    /**
     * The result is unwrapped in two steps: first the service call's own Left, then getAll on the
     * response, which already returns an Either and so is returned directly.
     */
    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String,
    ): Either<Failure, List<DefectTypeAccountingResponseDto>> =
        when (val result = accountingRemoteService.getDefectTypes(userId, deviceId)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.b.getAll()
        }

    private suspend fun saveItemsToDb(
        items: List<DefectTypeAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> {
        // Counts the items that have been saved. Its final value becomes the result.
        var loadedQty = 0

        // The loop's Right is replaced by loadedQty, which is read only after the loop has
        // finished, so the result is the number of saved items. For an empty list it stays 0.
        return items
            .runBeforeLeftSuspend { defectType ->
                val saveResult = defectTypeDtoWithDataDbSaver.run(forceInsert, defectType)
                // A failed save ends this item with the saver's Failure before the counter is
                // incremented, so loadedQty counts only items that were saved.
                if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

                // Report progress every 100 saved items
                if (++loadedQty % 100 == 0) {
                    // Events go out only at multiples of 100. For example, with 250 items all
                    // saved, events carry 100 and 200, and the last 50 show up only in the
                    // returned count of 250.
                    progressListenerFlow.emit(
                        LoadingProgress.OnlineProgress.InProcess(
                            ExchangeFileType.DEFECT_TYPE,
                            loadedQty,
                            false,
                        )
                    )
                }
                // Right(None) is the lambda's success value for one item. It carries no data,
                // because the count is kept in loadedQty.
                UseCase.None.toRight()
            }.map { loadedQty }
    }
}
