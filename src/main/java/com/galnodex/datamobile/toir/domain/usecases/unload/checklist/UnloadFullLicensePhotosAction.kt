package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

internal class UnloadFullLicensePhotosAction(
    private val unloader: ChecklistDocUnloader,
    private val doc: ChecklistDoc
) {
    /**
     * Unloads the photos of the whole document by its id and returns the unloader result
     * unchanged.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        return unloader.unloadPhotos(doc.id)
    }
}
