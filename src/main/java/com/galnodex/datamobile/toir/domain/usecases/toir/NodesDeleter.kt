/*
 * Clears all locally stored nodes along with their attribute values and barcodes. The three
 * deleteAll calls are chained with flatMap, and the Either from that chain is returned to the
 * caller as is.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository

class NodesDeleter(
    private val nodeAttributeValueDbRepository: NodeAttributeValueDbRepository,
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository,
    private val nodeDbRepository: NodeDbRepository,
) : SimpleUseCase {
    /**
     * Child tables are cleared before the node table, the reverse of the order in which
     * NodeDtoWithDataDbSaver writes them, because those child rows are built with a node id.
     */
    fun run(): Either<Failure, UseCase.None> {
        return nodeAttributeValueDbRepository
            .deleteAll()
            .flatMap { nodeBarcodeDbRepository.deleteAll() }
            .flatMap { nodeDbRepository.deleteAll() }
    }
}
