/*
 * Clears the stored repair material values in one call and returns the repository's result
 * unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository

class RepairMaterialValuesDeleter(
    private val repairMaterialValueDbRepository: RepairMaterialValueDbRepository
) : SimpleUseCase {

    /**
     * No id or filter is passed, so the deletion is not limited to one document or repair log.
     */
    fun run(): Either<Failure, UseCase.None> {
        return repairMaterialValueDbRepository.deleteAll()
    }
}
