/*
 * Routes deletion of a photo's database record to the deleter for the given operation log type:
 * checklist, defect, operate or repair. It adds no logic of its own and returns the chosen
 * deleter's result.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

class OperationPhotoDbDeleter(
    private val checklistPhotoDbDeleter: ChecklistPhotoDbDeleter,
    private val defectPhotoDbDeleter: DefectPhotoDbDeleter,
    private val operatePhotoDbDeleter: OperatePhotoDbDeleter,
    private val repairPhotoDbDeleter: RepairPhotoDbDeleter
) : SimpleUseCase {

    fun run(imageSource: ExchangeItemSource.OperationItem, image: Image): Either<Failure, UseCase.None> {

        // The when is an expression with no else, so a new OperationItem case will not compile
        // until it gets a branch here.
        return when (imageSource) {
            ExchangeItemSource.OperationItem.ToirChecklistLog ->
                checklistPhotoDbDeleter.run(image)

            ExchangeItemSource.OperationItem.ToirDefectLog ->
                defectPhotoDbDeleter.run(image)

            ExchangeItemSource.OperationItem.ToirOperateLog ->
                operatePhotoDbDeleter.run(image)

            ExchangeItemSource.OperationItem.ToirRepairLog ->
                repairPhotoDbDeleter.run(image)
        }
    }
}
