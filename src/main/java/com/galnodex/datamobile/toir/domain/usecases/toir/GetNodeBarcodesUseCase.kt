package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Вариант использования для получения привязанных к узлу штрихкодов.
 *
 * @property nodeBarcodeDbRepository: репозиторий привязок штрихкодов к узлам на устройстве.
 */
class GetNodeBarcodesUseCase(
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository
) : UseCase<List<NodeBarcode>, GetNodeBarcodesUseCase.Params>() {

    /**
     * Every barcode bound to the given node is returned, not just the first one.
     */
    override suspend fun run(params: Params): Either<Failure, List<NodeBarcode>> {
        // A failure is rewrapped unchanged; a node with no bound barcodes gives an empty list
        // rather than a failure.
        return when (val entities = nodeBarcodeDbRepository.getAllByNodeId(params.nodeId)) {
            is Either.Left -> Either.Left(entities.a)
            is Either.Right -> entities.b.map { it.fromDbEntity() }.toRight()
        }
    }

    /**
     * Параметры запроса.
     *
     * @property nodeId: ИД узла, к которому привязаны штрихкоды.
     */
    class Params(val nodeId: String)
}
