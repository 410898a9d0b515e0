/*
 * Writes one node received from the accounting service, with its attribute values and barcodes,
 * into the local database. The public entry chooses between plain inserts and update-or-insert.
 * Both paths first convert the DTO to entities. They then save the node row, its attribute values
 * and its barcodes in that order through a flatMap chain on Either. A missing DTO, or a DTO
 * without an id, writes nothing and still returns Right None.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAccountingResponseDto
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class NodeDtoWithDataDbSaver(
    private val nodeDbRepository: NodeDbRepository,
    private val nodeAttributeValueDbRepository: NodeAttributeValueDbRepository,
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository,
) : SimpleUseCase {
    /**
     * When forceInsert is true, every row goes through the repositories' insert; when it is false,
     * every row goes through updateOrInsert.
     */
    fun run(forceInsert: Boolean, nodeDto: NodeAccountingResponseDto?): Either<Failure, UseCase.None> {
        return if (forceInsert) {
            insertNodeDto(nodeDto)
        } else {
            updateOrInsertNodeDto(nodeDto)
        }
    }

    /**
     * Follows the same steps as updateOrInsertNodeDto but calls insert on each repository.
     */
    private fun insertNodeDto(nodeDto: NodeAccountingResponseDto?): Either<Failure, UseCase.None> {
        nodeDto ?: return UseCase.None.toRight()
        // The id is read before any conversion because each attribute value and barcode entity is
        // built with it as the owning node's key.
        val nodeId = nodeDto.id ?: return UseCase.None.toRight()
        val nodeDbEntity = nodeDto.toDbEntity()
        val nodeAttributeValueDbEntities =
            nodeDto.attributeValues?.map { attr -> attr.toDbEntity(nodeId) }
        val nodeBarcodeDbEntities = nodeDto.barcodes?.map { barcode -> barcode.toDbEntity(nodeId) }

        return nodeDbRepository.insert(nodeDbEntity)
            .flatMap {
                // The Elvis fallback keeps the chain a Right when the DTO carried no attribute
                // values, so the barcode step still runs.
                nodeAttributeValueDbEntities?.runBeforeLeft { attr ->
                    nodeAttributeValueDbRepository.insert(
                        attr
                    )
                } ?: UseCase.None.toRight()
            }
            .flatMap {
                nodeBarcodeDbEntities?.runBeforeLeft { barcode ->
                    nodeBarcodeDbRepository.insert(
                        barcode
                    )
                } ?: UseCase.None.toRight()
            }
            .map { UseCase.None }
    }

    /**
     * Mirrors insertNodeDto step for step but calls updateOrInsert on each repository instead of
     * insert.
     */
    private fun updateOrInsertNodeDto(nodeDto: NodeAccountingResponseDto?): Either<Failure, UseCase.None> {
        nodeDto ?: return UseCase.None.toRight()
        val nodeId = nodeDto.id ?: return UseCase.None.toRight()
        val nodeDbEntity = nodeDto.toDbEntity()
        val nodeAttributeValueDbEntities =
            nodeDto.attributeValues?.map { attr -> attr.toDbEntity(nodeId) }
        val nodeBarcodeDbEntities = nodeDto.barcodes?.map { barcode -> barcode.toDbEntity(nodeId) }

        // The node row is saved first, then its attribute values and then its barcodes, in the
        // same order as the insert path.
        return nodeDbRepository.updateOrInsert(nodeDbEntity)
            .flatMap {
                nodeAttributeValueDbEntities?.runBeforeLeft { attr ->
                    nodeAttributeValueDbRepository.updateOrInsert(
                        attr
                    )
                } ?: UseCase.None.toRight()
            }
            .flatMap {
                nodeBarcodeDbEntities?.runBeforeLeft { barcode ->
                    nodeBarcodeDbRepository.updateOrInsert(
                        barcode
                    )
                } ?: UseCase.None.toRight()
            }
            .map { UseCase.None }
    }
}
