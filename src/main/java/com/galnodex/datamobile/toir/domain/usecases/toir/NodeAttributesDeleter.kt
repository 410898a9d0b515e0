/*
 * Removes all node attributes from the database in one call to the repository's deleteAll.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository

/**
 * Прецедент удаления всех атрибутов
 */
class NodeAttributesDeleter(
    private val nodeAttributeDbRepository: NodeAttributeDbRepository
) : SimpleUseCase {

    /**
     * This method does not suspend. The repository's Either is returned as it is, so a failure
     * reaches the caller unchanged.
     */
    fun run(): Either<Failure, UseCase.None> =
        nodeAttributeDbRepository.deleteAll()
}
