package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Действие по выгрузке фото записи лога чек-листа
 */
internal class ChecklistLogPhotosUnloadAction(
    private val checklistLog: ChecklistLogDbEntityWithData,
    private val unloader: ChecklistDocUnloader
) {

    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        // A log without a step, or with any other data type, has no photos to unload and counts as
        // success.
        return when (checklistLog.step?.dataType) {
            // Photos are looked up by the log id, not by the document id.
            ChecklistStepDataType.REPAIR -> unloader.unloadRepairPhotos(checklistLog.id)
            ChecklistStepDataType.DEFECT -> unloader.unloadDefectPhotos(checklistLog.id)
            ChecklistStepDataType.OPERATE -> unloader.unloadOperatePhotos(checklistLog.id)
            else -> UseCase.None.toRight()
        }
    }
}
