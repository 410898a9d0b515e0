/*
 * Writes one operate-log CSV string to an exchange file and, when the write reports success, sets
 * that log's exchange status to UNLOADED in the database. run drives the flow. saveToFile builds
 * the file name and hands the content to FileRepository with the unload encoding from the exchange
 * settings. updateExchangeStatus then runs on the resulting Boolean. A save failure is returned
 * unchanged and the database is not touched.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class OperateLogLocalUnloader(
    private val fileRepository: FileRepository,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val settingsManager: SettingsManager
) : SimpleUseCase {

    /**
     * Returns the save flag, not the status-update result. rowId only feeds the file name, while
     * id selects the database row whose status changes.
     */
    fun run(csvString: String, rowId: Long?, id: String): Either<Failure, Boolean> {
        return when (val saveResult = saveToFile(csvString, rowId)) {
            is Either.Left -> Either.Left(saveResult.a)
            is Either.Right -> {
                // After a successful write, the trailing map swaps the status-update value for
                // this flag, so a Right tells the caller whether the file was saved.
                val isSaved = saveResult.b
                // Mark the log as unloaded only when the file was actually written
                isSaved.ifEitherOrNone(
                    block = {
                        updateExchangeStatus(id)
                    }
                ).map { isSaved }
            }
        }
    }

    private fun saveToFile(
        csvString: String,
        rowId: Long?
    ): Either<Failure, Boolean> {

        val fileNamePart = ExchangeFileType.OPERATE_LOG.fileNamePart
        // With timestamp 1000 and rowId 7 the name is 1000_<part>_7.dmu. A null rowId is
        // interpolated as the text null.
        val fileName = "${timestampInSeconds()}_${fileNamePart}_$rowId.dmu"

        // The CSV is passed as a one-element list, so the whole string is handed over as a single
        // entry.
        return fileRepository.unloadOperationLogFile(
            operationSource = ExchangeItemSource.OperationItem.ToirOperateLog,
            fileName,
            listOf(csvString),
            settingsManager.exchange.unloadDataEncoding
        )
    }

    private fun updateExchangeStatus(id: String): Either<Failure, UseCase.None> {
        return operateLogDbRepository.updateExchangeStatus(id, ExchangeStatus.UNLOADED)
            .map { UseCase.None }
    }
}
