/*
 * Writes one defect log record, already rendered as CSV, to a local exchange file through
 * FileRepository and then flags that record as unloaded in the database. Unlike the FTP variant it
 * is synchronous and reports no progress. The result is the save flag, or the first failure from
 * saving or updating.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class DefectLogLocalUnloader(
    private val fileRepository: FileRepository,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val settingsManager: SettingsManager,
) : SimpleUseCase {

    /**
     * rowId only appears in the file name, while id picks the database record to mark; the
     * returned Boolean is the save flag, not the status update result.
     */
    fun run(
        csvString: String,
        rowId: Long?,
        id: String
    ): Either<Failure, Boolean> {
        return csvString.saveToFile(rowId)
            .flatMap { isSaved ->
                // Mark the record as unloaded only when the file was actually saved
                isSaved.ifEitherOrNone { updateExchangeStatus(id) }
                    .map { isSaved }
            }
    }

    private fun String.saveToFile(rowId: Long?): Either<Failure, Boolean> {
        val fileType = ExchangeFileType.DEFECT.fileNamePart
        val fileNamePrefix = timestampInSeconds()
        // For prefix T and rowId 42 this yields T_<fileType>_42.dmu; a null rowId becomes the
        // literal text null in the name.
        val fileName = "${fileNamePrefix}_${fileType}_$rowId.dmu"
        return fileRepository.unloadOperationLogFile(
            operationSource = ExchangeItemSource.OperationItem.ToirDefectLog,
            fileName = fileName,
            content = listOf(this),
            encoding = settingsManager.exchange.unloadDataEncoding
        )
    }

    /**
     * Maps success to UseCase.None, dropping the repository's value so only success or failure
     * remains.
     */
    private fun updateExchangeStatus(id: String) =
        defectLogDbRepository.updateExchangeStatus(id, ExchangeStatus.UNLOADED)
            .map { UseCase.None }
}
