/*
 * Clears all stored measures by delegating to the measure repository and returning its result
 * unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository

class MeasuresDeleter(private val measureDbRepository: MeasureDbRepository) : SimpleUseCase {

    /**
     * Reports no count or progress: the caller gets UseCase.None on success or the repository's
     * failure.
     */
    fun run(): Either<Failure, UseCase.None> = measureDbRepository.deleteAll()
}
