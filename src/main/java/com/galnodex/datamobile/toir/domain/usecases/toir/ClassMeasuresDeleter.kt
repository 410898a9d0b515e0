/*
 * Clears the class measure rows in one call: run takes no parameters, applies no filter and
 * returns the repository's deleteAll result, success or Failure, unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository

class ClassMeasuresDeleter(
    private val classMeasureDbRepository: ClassMeasureDbRepository
) : SimpleUseCase {
    fun run() : Either<Failure, UseCase.None> {
        return classMeasureDbRepository.deleteAll()
    }
}
