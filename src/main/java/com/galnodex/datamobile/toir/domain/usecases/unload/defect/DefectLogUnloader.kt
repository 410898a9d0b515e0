package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.DefectLogToCsvStringMapper
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * DefectLogUnloader use case:
 * This class is responsible for unloading defect logs to various exchange types.
 * It distinguishes between unloading in demo mode and full license mode.
 *
 * @property licenseProvider Provides information about the current license status.
 * @property settingsManager Manages application and exchange settings.
 * @property defectLogDbRepository Repository for managing defect log database operations.
 * @property defectLogLocalUnloader Unloader for saving defect logs locally.
 * @property defectLogOnlineUnloader Unloader for sending defect logs online.
 * @property defectLogFtpUnloader Unloader for sending defect logs via FTP.
 * @property defectLogYandexDiskUnloader Unloader for sending defect logs to Yandex Disk.
 * @property unsyncedDefectPhotosByLogIdGetter Getter for unsynced defect photos by log ID.
 * @property defectPhotosUnloader Unloader for defect photos.
 */
class DefectLogUnloader(
    private val licenseProvider: LicenseProvider,
    private val settingsManager: SettingsManager,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val defectLogLocalUnloader: DefectLogLocalUnloader,
    private val defectLogOnlineUnloader: DefectLogOnlineUnloader,
    private val defectLogFtpUnloader: DefectLogFtpUnloader,
    private val defectLogYandexDiskUnloader: DefectLogYandexDiskUnloader,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter,
    private val defectPhotosUnloader: DefectPhotosUnloader
) : SimpleUseCase {

    /**
     * Unloads a defect log to the appropriate exchange based on the provided parameters.
     * This function checks the license mode and settings to determine the unloading process.
     *
     * @param unloadProgressListener A flow to emit the loading progress.
     * @param defectLog The defect log to be unloaded.
     * @return Either<Failure, Boolean> representing success (true if unloaded, false otherwise) or a failure.
     */
    suspend fun run(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        defectLog: DefectLog
    ): Either<Failure, Boolean> {
        // Demo mode never contacts any exchange target and never sends photos; it only marks the
        // log as unloaded locally.
        return if (licenseProvider.isDemoMode()) {
            unloadAsDemo(unloadProgressListener, defectLog)
        } else {
            unloadAsFullLicense(unloadProgressListener, defectLog)
        }
    }

    /**
     * Simulates the unloading process in demo mode.
     * This function updates the exchange status directly in the database and emits progress updates.
     *
     * @param unloadProgressListener A flow to emit the loading progress.
     * @param defectLog The defect log to be "unloaded".
     * @return Either<Failure, Boolean> representing success (true if unloaded, false otherwise) or a failure.
     */
    private suspend fun unloadAsDemo(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        defectLog: DefectLog
    ): Either<Failure, Boolean> {
        val inProcess = LoadingProgress.FileProgress.InProcess(ExchangeFileType.DEFECT, 0, 0, false)
        unloadProgressListener.emit(inProcess)

        // The status is set to UNLOADED in the database although nothing was sent, so the log will
        // not be picked up for unloading again.
        val updateResult: Either<Failure, Int> = defectLogDbRepository.updateExchangeStatus(defectLog.id, ExchangeStatus.UNLOADED)

        // On a database failure the Left is returned before the finished progress is emitted, so
        // the listener is left with the unfinished InProcess value.
        val updatedCount = when (updateResult) {
            is Either.Left -> return Either.Left(updateResult.a)
            is Either.Right -> updateResult.b
        }

        unloadProgressListener.emit(
            inProcess.copy(
                loaded = 1,
                isComplete = true
            )
        )
        // An update that touches zero rows, for example an id that is not in the table, yields
        // Right(false) rather than a failure.
        return (updatedCount > 0).toRight()
    }

    /**
     * Unloads the defect log as per the full license settings.
     * This function determines the exchange type and calls the respective unloader.
     * It also handles unloading associated defect photos if the log unloading was successful.
     *
     * @param unloadProgressListener A flow to emit the loading progress.
     * @param defectLog The defect log to be unloaded.
     * @return Either<Failure, Boolean> representing success (true if unloaded, false otherwise) or a failure.
     */
    private suspend fun unloadAsFullLicense(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        defectLog: DefectLog
    ): Either<Failure, Boolean> {
        val settings = settingsManager.exchange
        // The CSV is built once and shared by the LOCAL, FTP and Yandex Disk branches; ONLINE
        // ignores it. The BOM flag comes from the exchange settings.
        val csvString = DefectLogToCsvStringMapper(settings.isUnloadDataUseEncodingBom).map(defectLog)

        // The when is exhaustive over ExchangeType, so a new exchange type will not compile until
        // it gets a branch here.
        val unloadLogResult: Either<Failure, Boolean> = when (settingsManager.exchange.exchangeType) {
            // Only the FTP and Yandex Disk unloaders receive the progress flow; LOCAL and ONLINE
            // emit no progress from here.
            ExchangeType.LOCAL -> unloadLocal(defectLog, csvString)
            ExchangeType.ONLINE -> unloadOnline(defectLog)
            ExchangeType.FTP -> unloadFtp(unloadProgressListener, defectLog, csvString)
            ExchangeType.YANDEX_DISK -> unloadYandexDisk(unloadProgressListener, defectLog, csvString)
        }

        // A failed log unload returns at once, so photos are never sent for a log that did not go
        // out.
        val logUnloaded = when (unloadLogResult) {
            is Either.Left -> return Either.Left(unloadLogResult.a)
            is Either.Right -> unloadLogResult.b
        }

        // Photos are handled only when the log step reported true. A Left from the photo step
        // replaces the result even though the log itself was already unloaded. On success, map
        // swaps the photo step's value for the log's Boolean.
        return ifEitherOrNoneSuspend(logUnloaded, { unloadPhotos(defectLog.id) }).map { logUnloaded }
    }

    /**
     * Saves the defect log locally.
     *
     * @param defectLog The defect log to be saved.
     * @param csvString The CSV string representation of the defect log.
     * @return Either<Failure, Boolean> representing success (true if saved, false otherwise) or a failure.
     */
    private fun unloadLocal(
        defectLog: DefectLog,
        csvString: String
    ): Either<Failure, Boolean> =
        defectLogLocalUnloader.run(csvString, defectLog.rowId, defectLog.id)

    /**
     * Sends the defect log to the online exchange.
     *
     * @param defectLog The defect log to be sent.
     * @return Either<Failure, Boolean> representing success (true if sent, false otherwise) or a failure.
     */
    private suspend fun unloadOnline(defectLog: DefectLog): Either<Failure, Boolean> =
        defectLogOnlineUnloader.run(defectLog)

    /**
     * Sends the defect log to an FTP server.
     *
     * @param progressListener A flow to emit the loading progress.
     * @param defectLog The defect log to be sent.
     * @param csvString The CSV string representation of the defect log.
     * @return Either<Failure, Boolean> representing success (true if sent, false otherwise) or a failure.
     */
    private suspend fun unloadFtp(
        progressListener: MutableSharedFlow<LoadingProgress>,
        defectLog: DefectLog,
        csvString: String
    ): Either<Failure, Boolean> =
        defectLogFtpUnloader.run(progressListener, csvString, defectLog.rowId, defectLog.id)

    /**
     * Sends the defect log to Yandex Disk.
     *
     * @param progressListener A flow to emit the loading progress.
     * @param defectLog The defect log to be sent.
     * @param csvString The CSV string representation of the defect log.
     * @return Either<Failure, Boolean> representing success (true if sent, false otherwise) or a failure.
     */
    private suspend fun unloadYandexDisk(
        progressListener: MutableSharedFlow<LoadingProgress>,
        defectLog: DefectLog,
        csvString: String
    ): Either<Failure, Boolean> =
        defectLogYandexDiskUnloader.run(progressListener, csvString, defectLog.rowId, defectLog.id)

    /**
     * Unloads photos associated with the given defect log ID.
     *
     * @param defectLogId The ID of the defect log whose photos are to be unloaded.
     * @return Either<Failure, UseCase.None> representing success or a failure.
     */
    private suspend fun unloadPhotos(defectLogId: String): Either<Failure, UseCase.None> {
        val photosResult = unsyncedDefectPhotosByLogIdGetter.run(defectLogId)

        // If the unsynced photos cannot be read, that failure is returned and the photo unloader
        // is not called.
        val photos: List<DefectPhoto> = when (photosResult) {
            is Either.Left -> return Either.Left(photosResult.a)
            is Either.Right -> photosResult.b
        }

        // An empty photo list skips the photo unloader, so a log without unsynced photos still
        // succeeds.
        return ifEitherOrNoneSuspend(photos.isNotEmpty(), { defectPhotosUnloader.run(photos) })
    }
}
