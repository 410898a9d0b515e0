/*
 * Downloads defect logs from the accounting service and writes them to the local database. run
 * first reads every locally stored log and sends their ids, with the user and device ids, to
 * getDefectDocs, then unwraps the response into a list of log DTOs. Each DTO is handled in order
 * by the block given to runBeforeLeftSuspend. Logs flagged as deleted are removed, and the rest
 * are saved along with their type, unit and node through the three saver use cases. The result is
 * the number of saved logs, and a progress event is emitted after every hundredth save.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.DefectLogAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.orFalse
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import kotlinx.coroutines.flow.MutableSharedFlow

class DefectLogsRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val defectTypeDtoWithDataDbSaver: DefectTypeDtoWithDataDbSaver,
    private val unitDtoWithDataDbSaver: UnitDtoWithDataDbSaver,
    private val nodeDtoWithDataDbSaver: NodeDtoWithDataDbSaver
) : SimpleUseCase {

    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // flatMap runs saving only when fetching gave a Right, so a failed local read or remote
        // call is returned as is and nothing is written.
        return getLogsFromRemote(userId, deviceId)
            .flatMap { logs -> saveLogsToDb(logs, forceInsert, progressListenerFlow) }
    }

    private suspend fun getLogsFromRemote(
        userId: String,
        deviceId: String,
    ): Either<Failure, List<DefectLogAccountingResponseDto>> {
        // The remote call is made only if reading the local logs succeeds; an empty local table
        // sends an empty id list.
        return defectLogDbRepository.getAll()
            .flatMap { docs ->
                accountingRemoteService.getDefectDocs(
                    userId, deviceId, docs.map { it.id }
                )
            }.flatMap { response -> response.getAll() }
    }

    private suspend fun saveLogsToDb(
        logs: List<DefectLogAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // Counts only saved logs, not deleted ones, and becomes the success value through the
        // final map.
        var loadedQty = 0
        return logs
            .runBeforeLeftSuspend { logDto ->
                if (logDto.isDeleted.orFalse()) {
                    // A deletion's own Either is the step result, so deletions add nothing to
                    // loadedQty and emit no progress.
                    return@runBeforeLeftSuspend deleteLog(logDto.toDbEntity())
                }
                val saved = insertOrUpdateLog(logDto, forceInsert)
                // A failed save is returned before the increment, so loadedQty counts only logs
                // whose log, type, unit and node writes all succeeded.
                if (saved is Either.Left) return@runBeforeLeftSuspend saved
                loadedQty++
                if (loadedQty % 100 == 0) {
                    progressListenerFlow.emit(
                        LoadingProgress.OnlineProgress.InProcess(
                            ExchangeFileType.DEFECT, loadedQty, false
                        )
                    )
                }
                // Marks this log's step as a success once it is saved and counted.
                UseCase.None.toRight()
            }.map { loadedQty }
    }

    private fun deleteLog(defectLog: DefectLogDbEntity) =
        defectLogDbRepository.delete(defectLog)

    /**
     * forceInsert picks a plain insert over update-or-insert, and the same flag goes to the type
     * and node savers. The unit is not cleared with the logs and may be shared by several logs,
     * so it is always updated or inserted. Each later save runs only if the one before it
     * succeeded.
     */
    private fun insertOrUpdateLog(
        dto: DefectLogAccountingResponseDto,
        forceInsert: Boolean
    ) =
        (if (forceInsert) defectLogDbRepository.insert(dto.toDbEntity())
        else defectLogDbRepository.updateOrInsert(dto.toDbEntity()))
            .flatMap { defectTypeDtoWithDataDbSaver.run(forceInsert, dto.type) }
            .flatMap { unitDtoWithDataDbSaver.run(false, dto.unit) }
            .flatMap { nodeDtoWithDataDbSaver.run(forceInsert, dto.node) }
}
