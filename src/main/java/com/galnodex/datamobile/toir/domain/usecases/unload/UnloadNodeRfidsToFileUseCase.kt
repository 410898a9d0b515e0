/*
 * Writes every node RFID record that still needs unloading into an outgoing CSV file and reports
 * progress through the caller's shared flow. Records are read from the database and mapped to CSV
 * lines by a mapper built with the BOM setting. They are saved with the configured encoding and
 * marked UNLOADED only after a successful save. A non-empty run emits one in-process event with
 * zero counts and then either a complete or a failed event.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeRfidDbEntity
import com.galnodex.datamobile.toir.data.files.mappers.toir.NodeRfidEntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

class UnloadNodeRfidsToFileUseCase(
    private val nodeRfidDbRepository: NodeRfidDbRepository,
    private val fileRepository: FileRepository,
    private val settingsManager: SettingsManager,
) : UseCase<None, UnloadNodeRfidsToFileUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        val csvStringMapper = NodeRfidEntityToCsvStringMapper(
            settingsManager.exchange.isUnloadDataUseEncodingBom
        )
        var unloadProgress = LoadingProgress.FileProgress.InProcess(
            ExchangeFileType.NODE_RFID,
            0,
            0,
            false
        )
        // Загрузка данных
        val rfids = when (val rfidsResult = nodeRfidDbRepository.getAllNeedUnload()) {
            is Either.Left -> return Either.Left(rfidsResult.a)
            is Either.Right -> rfidsResult.b
        }
        val totalCount = rfids.count()
        // With nothing to unload, the run returns success before any progress is emitted or any
        // file is written, so listeners get no NODE_RFID event at all.
        if (totalCount == 0) return None.toRight()

        // Подготовка и запись в файл
        params.unloadProgressListener.emit(unloadProgress)
        val csvStrings = rfids.map { csvStringMapper.map(it.fromDbEntity()) }
        // A Left from the repository is handled like false. Both lead to the Failed progress
        // event, and the underlying failure is not passed on.
        val fileSaveSuccess = saveToFile(csvStrings).getOrElse(false)
        if (fileSaveSuccess) {
            // Обновляем статусы выгруженных данных
            updateExchangeStatuses(rfids)
            // Example: with 12 records the last event is InProcess with loaded 12 and isComplete
            // true. No counts between 0 and 12 are ever emitted.
            unloadProgress = unloadProgress.copy(loaded = totalCount, isComplete = true)
            params.unloadProgressListener.emit(unloadProgress)
        } else {
            val fail = LoadingProgress.FileProgress.Failed(
                ExchangeFileType.NODE_RFID,
                Failure.Exchange.Local.FileWritingFailed
            )
            // The run still returns Right after a failed write, so callers learn of it only from
            // this event on the flow.
            params.unloadProgressListener.emit(fail)
        }

        return None.toRight()
    }

    private fun saveToFile(csvStrings: List<String>): Either<Failure, Boolean> {
        return fileRepository.saveStringsToOutgoingFile(
            csvStrings,
            ExchangeFileType.NODE_RFID.fileNamePart,
            settingsManager.exchange.unloadDataEncoding
        )
    }

    private fun updateExchangeStatuses(rfids: List<NodeRfidDbEntity>) {
        // Each record is set to UNLOADED in memory and then stored with its own update call, one
        // after another.
        rfids.forEach {
            it.exchangeStatus = ExchangeStatus.UNLOADED
            nodeRfidDbRepository.updateExchangeStatus(it)
        }
    }

    /**
     * emit may suspend, depending on how the flow is configured and on its collectors, so run can
     * wait at each progress event.
     */
    class Params(val unloadProgressListener: MutableSharedFlow<LoadingProgress>)
}
