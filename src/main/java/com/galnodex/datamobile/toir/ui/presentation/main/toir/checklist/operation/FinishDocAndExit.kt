package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

/**
 * Завершение документа: установка статуса COMPLETED.
 *
 * @return [Either] с [Failure] в случае ошибки или [Int] в случае успеха.
 */
internal suspend fun ChecklistDocViewModelImpl.finishDocAndExitWork(): Either<Failure, Int> {
    // Only the status is set to COMPLETED here, and nothing exits. The updater's Int or Failure is
    // returned unchanged.
    return checklistDocStatusByDocIdUpdater.run(docId, ChecklistDocStatus.COMPLETED)
}
