/*
 * Exports RFID tag records that are pending unload into an outgoing CSV exchange file, then marks
 * them as unloaded. run reads the pending rows from the database repository, converts them through
 * fromDbEntity and the CSV mapper, writes them with saveToFile, and calls updateExchangeStatuses
 * only when the write reports true. Progress goes to the caller's MutableSharedFlow: first an
 * InProcess event with zero counts, then either a completed event or a Failed event. The only Left
 * returned comes from the database read.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.UnitRfidEntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Выгрузка меток РФИД из базы данных в файл обмена
 */
class UnloadUnitRfidsToFileUseCase(
    private val unitRfidDbRepository: UnitRfidDbRepository,
    private val fileRepository: FileRepository,
    private val settingsManager: SettingsManager,
) : UseCase<None, UnloadUnitRfidsToFileUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, None> {
        // The mapper is built inside run, so the BOM setting is read again on every execution.
        val mapper = UnitRfidEntityToCsvStringMapper(
            isUseEncodingBom = settingsManager.exchange.isUnloadDataUseEncodingBom,
        )
        var progress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.UNIT_RFID,
            loaded = 0,
            notLoaded = 0,
            isComplete = false,
        )
        // A repository error is returned as is, before any progress event is emitted.
        val filteredItems = when (val items = unitRfidDbRepository.getAllNeedUnload()) {
            is Either.Left -> return Either.Left(items.a)
            is Either.Right -> items.b.map { dbEntity -> dbEntity.fromDbEntity() }
        }

        // With nothing to unload, run succeeds without emitting any event, so the listener hears
        // nothing for the UNIT_RFID file type.
        if (filteredItems.isEmpty()) {
            return None.toRight()
        }

        // emit is a suspend call and may wait for collectors, depending on the flow's buffer
        // configuration.
        params.unloadProgressListener.emit(progress)

        val csvStrings = filteredItems.map { mapper.map(it) }

        // A failed write is reported through the listener, not as a Left result
        if (saveToFile(csvStrings).getOrElse(false)) {
            // Statuses change only after a successful write, so a failed write leaves every row
            // pending for the next unload.
            updateExchangeStatuses(filteredItems)

            // The loaded count is filled in only at the end, e.g. 3 rows give loaded 3 with
            // isComplete = true after the initial 0 event.
            progress = progress.copy(loaded = filteredItems.count(), isComplete = true)
            params.unloadProgressListener.emit(progress)
        } else {
            params.unloadProgressListener.emit(
                LoadingProgress.FileProgress.Failed(
                    fileType = ExchangeFileType.UNIT_RFID,
                    failure = Failure.Exchange.Local.FileWritingFailed,
                )
            )
        }
        return None.toRight()
    }

    /**
     * run treats both a Left and a Right(false) from the repository as a failed write.
     */
    private fun saveToFile(rowsToSave: List<String>): Either<Failure, Boolean> =
        fileRepository.saveStringsToOutgoingFile(
            content = rowsToSave,
            fileName = ExchangeFileType.UNIT_RFID.fileNamePart,
            encoding = settingsManager.exchange.unloadDataEncoding,
        )

    /**
     * Copies each model with status UNLOADED and converts it back to a database entity, making one
     * repository call per row.
     */
    private fun updateExchangeStatuses(data: List<UnitRfid>) {
        data.forEach { entity ->
            unitRfidDbRepository.updateExchangeStatus(
                entity = entity.copy(exchangeStatus = ExchangeStatus.UNLOADED).toDbEntity()
            )
        }
    }

    /**
     * The caller owns this flow and collects the progress events from it.
     */
    class Params(
        val unloadProgressListener: MutableSharedFlow<LoadingProgress>
    )
}
