/*
 * Sends one repair document out through whichever exchange channel the settings pick, after first
 * turning it and its related records into CSV lines. The public run call sends demo-licence users
 * down a path that only marks the document as unloaded and reports progress. Licensed users get
 * CSV built from the document, its defect log, its linked checklist logs and its material logs,
 * which goes to the local, FTP or Yandex Disk unloader; the online unloader gets the document
 * itself. Unsynced repair photos are sent only after the document exchange reports success.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.repair.ChecklistLogByRepairToCsvStringMapper
import com.galnodex.datamobile.toir.data.files.mappers.toir.repair.DefectLogByRepairToCsvStringMapper
import com.galnodex.datamobile.toir.data.files.mappers.toir.repair.MaterialLogByRepairToCsvStringMapper
import com.galnodex.datamobile.toir.data.files.mappers.toir.repair.RepairDocToCsvStringMapper
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Built from injected collaborators only and keeps no state of its own between calls, so one
 * instance can serve several documents.
 */
class RepairDocUnloader(
    private val licenseProvider: LicenseProvider,
    private val settingsManager: SettingsManager,
    private val repairDocLocalUnloader: RepairDocLocalUnloader,
    private val repairDocOnlineUnloader: RepairDocOnlineUnloader,
    private val repairDocFtpUnloader: RepairDocFtpUnloader,
    private val repairDocYandexDiskUnloader: RepairDocYandexDiskUnloader,
    private val repairDocUnloadStatusSetter: RepairDocUnloadStatusSetter,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val checklistLogDbRepository: ChecklistLogDbRepository,
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository,
    private val repairDocToChecklistDocDbRepository: RepairDocToChecklistDocDbRepository,
    private val unsyncedRepairPhotosByDocIdGetter: UnsyncedRepairPhotosByDocIdGetter,
    private val repairPhotosUnloader: RepairPhotosUnloader
) : SimpleUseCase {

    /**
     * Returns Left when any step fails; otherwise Right holds the exchange flag reported by the
     * chosen channel, which is always true in demo mode.
     */
    suspend fun run(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        repairDoc: RepairDoc
    ): Either<Failure, Boolean> {
        // The licence check runs on every call, so a licence change takes effect on the next
        // unload without rebuilding this object.
        return if (licenseProvider.isDemoMode()) {
            unloadAsDemo(unloadProgressListener, repairDoc)
        } else {
            unloadAsFullLicense(unloadProgressListener, repairDoc)
        }
    }

    // In demo mode nothing is sent anywhere; only the exchange status is updated
    private suspend fun unloadAsDemo(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        repairDoc: RepairDoc
    ): Either<Failure, Boolean> {
        // Progress goes from loaded 0 with isComplete false to loaded 1 with isComplete true.
        // notLoaded stays 0 in both.
        val process = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.REPAIR_LOG,
            loaded = 0,
            notLoaded = 0,
            isComplete = false
        )
        unloadProgressListener.emit(process)
        val updateResult = updateExchangeStatus(
            repairDocId = repairDoc.id,
            defectLogId = repairDoc.defectLogId
        )
        // Returning here skips the second emit, so on failure listeners only ever see the
        // in-progress state with isComplete false.
        if (updateResult is Either.Left) return Either.Left(updateResult.a)
        unloadProgressListener.emit(process.copy(loaded = 1, isComplete = true))
        return true.toRight()
    }

    private suspend fun unloadAsFullLicense(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        repairDoc: RepairDoc
    ): Either<Failure, Boolean> {
        // The CSV lines are built before the channel is chosen, so the database reads happen even
        // for ONLINE, which ignores them.
        val csvStrings = convertToRepairDefectMaterial(repairDoc)
        // The when has no else branch, so adding an ExchangeType value makes this fail to compile
        // until it gets a branch.
        val unloadResult = when (settingsManager.exchange.exchangeType) {
            ExchangeType.LOCAL -> unloadLocal(repairDoc, csvStrings)
            ExchangeType.FTP -> unloadFtp(unloadProgressListener, repairDoc, csvStrings)
            ExchangeType.ONLINE -> unloadOnline(repairDoc)
            ExchangeType.YANDEX_DISK -> unloadYandexDisk(unloadProgressListener, repairDoc, csvStrings)
        }
        if (unloadResult is Either.Left) return Either.Left(unloadResult.a)
        // The Left case has already returned, so only Right can reach this cast.
        val isExchangeSuccess = (unloadResult as Either.Right).b
        // Photos are unloaded only after a successful document exchange
        return ifEitherOrNoneSuspend(isExchangeSuccess) {
            unloadPhotos(repairDoc.id)
        }.map { isExchangeSuccess }
    }

    /**
     * Unlike the other channels this one takes no progress listener and is not suspend, so it
     * reports no progress here.
     */
    private fun unloadLocal(
        repairDoc: RepairDoc,
        csvStrings: List<String>
    ): Either<Failure, Boolean> = repairDocLocalUnloader.run(
        csvStrings = csvStrings,
        rowId = repairDoc.rowId,
        docId = repairDoc.id,
        defectLogId = repairDoc.defectLogId
    )

    /**
     * Only the document itself is passed; the CSV lines built earlier play no part in the online
     * channel.
     */
    private suspend fun unloadOnline(repairDoc: RepairDoc): Either<Failure, Boolean> =
        repairDocOnlineUnloader.run(repairDoc)

    private suspend fun unloadFtp(
        progressListener: MutableSharedFlow<LoadingProgress>,
        repairDoc: RepairDoc,
        csvStrings: List<String>
    ): Either<Failure, Boolean> = repairDocFtpUnloader.run(
        progressListener,
        csvStrings = csvStrings,
        rowId = repairDoc.rowId,
        docId = repairDoc.id,
        defectLogId = repairDoc.defectLogId
    )

    private suspend fun unloadYandexDisk(
        progressListener: MutableSharedFlow<LoadingProgress>,
        repairDoc: RepairDoc,
        csvStrings: List<String>
    ): Either<Failure, Boolean> = repairDocYandexDiskUnloader.run(
        progressListener,
        csvStrings = csvStrings,
        rowId = repairDoc.rowId,
        docId = repairDoc.id,
        defectLogId = repairDoc.defectLogId
    )

    /**
     * Output order is fixed: the document row, then its defect log, then the checklist logs of
     * each linked checklist doc, then the material logs. For example, one defect log, two
     * checklist docs with 3 and 2 logs, and 4 materials give 1 + 1 + 5 + 4 = 11 lines.
     */
    private fun convertToRepairDefectMaterial(repairDoc: RepairDoc): List<String> {
        // Only the document mapper gets the BOM setting; the three row mappers below are built
        // without it.
        val repairDocToCsvStringMapper = RepairDocToCsvStringMapper(settingsManager.exchange.isUnloadDataUseEncodingBom)

        val defectLogMapper = DefectLogByRepairToCsvStringMapper()
        val checklistLogMapper = ChecklistLogByRepairToCsvStringMapper()
        val materialLogMapper = MaterialLogByRepairToCsvStringMapper()

        val lines = mutableListOf<String>()

        lines.add(repairDocToCsvStringMapper.map(repairDoc))

        // A null defectLogId or a failed lookup both give null, so the defect row is just left out
        // and no error is raised.
        val defectLog: DefectLog? = repairDoc.defectLogId?.let {
            defectLogDbRepository.getItemById(it)
                .map { defectLogDbEntity -> defectLogDbEntity.fromDbEntity() }
                .getOrElse(null)
        }
        defectLog?.let { lines.add(defectLogMapper.map(it)) }

        // If the link lookup fails, map skips the block, so no checklist rows are added and the
        // unload still goes on.
        repairDocToChecklistDocDbRepository.getAllByRepairDocId(repairDoc.id).map {
            it.forEach { repairDocToChecklistDoc ->
                val checklistLogs = checklistLogDbRepository.getAllByDocId(repairDocToChecklistDoc.checklistDocId)
                    .map { it.map { checklistLogDbEntity -> checklistLogDbEntity.fromDbEntity() } }
                    .getOrElse(listOf())
                checklistLogs.forEach { checklistLog ->
                    lines.add(checklistLogMapper.map(checklistLog))
                }
            }
        }

        // Material logs hang off repairLogId, not the document id; with no repairLogId the list is
        // null and no material rows are added.
        val repairMaterialLogs = repairDoc.repairLogId?.let {
            repairMaterialLogDbRepository.getAllByRepairLogId(it)
                .map { it.map { repairMaterialLogDbEntity -> repairMaterialLogDbEntity.fromDbEntity() } }
                .getOrElse(listOf())
        }
        repairMaterialLogs?.forEach { repairMaterialLog ->
            lines.add(materialLogMapper.map(repairMaterialLog))
        }

        return lines
    }

    /**
     * Used only by the demo path; the real channels get the row and defect ids themselves.
     */
    private fun updateExchangeStatus(repairDocId: String, defectLogId: String?): Either<Failure, UseCase.None> =
        repairDocUnloadStatusSetter.run(
            docId = repairDocId,
            defectLogId = defectLogId
        )

    /**
     * Lists the document's unsynced photos and uploads them only when the list has items. A failed
     * lookup is passed back as Left before any upload starts.
     */
    private suspend fun unloadPhotos(repairDocId: String): Either<Failure, UseCase.None> {
        val unsyncedPhotosResult = unsyncedRepairPhotosByDocIdGetter.run(repairDocId)

        if (unsyncedPhotosResult is Either.Left) return Either.Left(unsyncedPhotosResult.a)
        val unsyncedPhotos = (unsyncedPhotosResult as Either.Right).b
        val isHasUnsyncedPhotos = unsyncedPhotos.isNotEmpty()

        return ifEitherOrNoneSuspend(isHasUnsyncedPhotos) {
            repairPhotosUnloader.run(unsyncedPhotos)
        }
    }
}
