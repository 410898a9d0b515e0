/*
 * Deletes one node barcode. The domain NodeBarcode in Params is converted with toDbEntity and
 * passed to NodeBarcodeDbRepository.delete, whose Either is returned unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class DeleteNodeBarcodeUseCase(
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository,
) : UseCase<UseCase.None, DeleteNodeBarcodeUseCase.Params>() {

    /**
     * No lookup happens first, so which stored row is removed depends on how the repository
     * matches the converted entity.
     */
    override suspend fun run(params: Params): Either<Failure, UseCase.None> =
        nodeBarcodeDbRepository.delete(params.barcode.toDbEntity())

    class Params(val barcode: NodeBarcode)
}
