/*
 * Wraps the owner's checklist document use case, so the view model loads its document by invoking
 * this object.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocDataUseCase

/** Загрузка данных документа по идентификатору. */
internal class LoadDocRequest(
    private val owner: ChecklistDocViewModelImpl
) {
    /**
     * Reads owner.docId at call time rather than at construction, and returns either a Failure or
     * the loaded ChecklistDoc.
     */
    suspend operator fun invoke(): Either<Failure, ChecklistDoc> =
        owner.getChecklistDocDataUseCase.run(GetChecklistDocDataUseCase.Params(owner.docId))
}
