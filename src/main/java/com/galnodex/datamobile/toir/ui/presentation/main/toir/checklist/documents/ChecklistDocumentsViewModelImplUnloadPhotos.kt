package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto

internal class ChecklistDocumentsViewModelImplUnloadPhotos(
    private val viewModel: ChecklistDocumentsViewModelImpl,
    private val photos: List<ChecklistPhoto>,
) {
    /**
     * Hands the whole list to checklistPhotosUnloader in one call; an empty list is passed on
     * without filtering.
     */
    suspend fun run(): Either<Failure, UseCase.None> =
        viewModel.checklistPhotosUnloader.run(photos)
}
