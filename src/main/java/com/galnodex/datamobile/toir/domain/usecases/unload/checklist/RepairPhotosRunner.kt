package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto

internal class RepairPhotosRunner(
    private val unloader: ChecklistDocUnloader,
    private val photos: List<RepairPhoto>
) {
    /**
     * Hands the whole repair photo list to one run call and returns its result as is.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        return unloader.repairPhotosUnloader.run(photos)
    }
}
