package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto

internal class DefectPhotosRunner(
    private val unloader: ChecklistDocUnloader,
    private val photos: List<DefectPhoto>
) {
    /**
     * Hands the whole defect photo list to one run call and returns its result as is.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        return unloader.defectPhotosUnloader.run(photos)
    }
}
