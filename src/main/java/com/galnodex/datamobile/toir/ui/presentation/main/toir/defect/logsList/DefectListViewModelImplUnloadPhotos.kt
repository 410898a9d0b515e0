package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto

/**
 * Delegates to defectPhotosUnloader. Success carries UseCase.None, so only the Left side carries
 * information.
 */
internal suspend fun DefectListViewModelImpl.runUnloadPhotos(photos: List<DefectPhoto>): Either<Failure, UseCase.None> = defectPhotosUnloader.run(photos)
