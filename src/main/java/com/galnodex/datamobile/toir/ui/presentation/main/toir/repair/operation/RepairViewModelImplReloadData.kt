package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder

/**
 * Looks up the current repair document again by its id.
 */
internal suspend fun RepairViewModelImpl.reloadDataResult(): Either<Failure, RepairDoc> {
    // Only repairDoc.id is read. The result is returned, not stored, so the caller must replace
    // repairDoc itself.
    return repairDocFinder.run(repairDoc.id)
}
