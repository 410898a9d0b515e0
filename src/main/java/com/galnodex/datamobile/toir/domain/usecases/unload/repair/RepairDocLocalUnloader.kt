/*
 * Writes a repair document's CSV rows to a local .dmu file and then marks the document as
 * unloaded. run calls saveToFile and goes on to RepairDocUnloadStatusSetter only when the save
 * returns Right; a failure from either step comes back as Left.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class RepairDocLocalUnloader (
    private val fileRepository: FileRepository,
    private val repairDocUnloadStatusSetter: RepairDocUnloadStatusSetter,
    private val settingsManager: SettingsManager
) : SimpleUseCase {

    /**
     * The Boolean result is the save flag, which map keeps after the status update in place of the
     * status setter's value.
     */
    fun run(csvStrings: List<String>, rowId: Long?, docId: String, defectLogId: String?): Either<Failure, Boolean> =
        when (val saveRes = saveToFile(csvStrings, rowId)) {
            is Either.Left -> Either.Left(saveRes.a)
            is Either.Right -> {
                val unloadCompleted = saveRes.b
                // The document status is updated only when the file was actually saved
                unloadCompleted.ifEitherOrNone { updateExchangeStatus(docId, defectLogId) }
                    .map { unloadCompleted }
            }
        }

    /**
     * The rows are passed to the repository as a list rather than joined here. The file name is
     * timestamp_part_rowId.dmu, with the timestamp read when this is called and a null rowId
     * written as null.
     */
    private fun saveToFile(csvStrings: List<String>, rowId: Long?): Either<Failure, Boolean> =
        fileRepository.unloadOperationLogFile(
            ExchangeItemSource.OperationItem.ToirRepairLog,
            "${timestampInSeconds()}_${ExchangeFileType.REPAIR_LOG.fileNamePart}_${rowId}.dmu",
            csvStrings,
            settingsManager.exchange.unloadDataEncoding
        )

    /**
     * Delegates to RepairDocUnloadStatusSetter and passes a null defectLogId through unchanged.
     */
    private fun updateExchangeStatus(docId: String, defectLogId: String?): Either<Failure, UseCase.None> =
        repairDocUnloadStatusSetter.run(docId, defectLogId)
}
