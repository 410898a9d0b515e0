/*
 * Answers whether a barcode is free for a node. It asks the node barcode repository whether that
 * node id already has the barcode, then inverts the answer.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository

class IsNodeBarcodeUniqueUseCase(
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository,
) :
    UseCase<Boolean, IsNodeBarcodeUniqueUseCase.Params>() {
    class Params(val nodeId: String, val nodeBarcode: String)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        /**
         * A hasBarcode result of true means a clash, so map flips it to false (not unique); false
         * becomes true (unique).
         */
        return nodeBarcodeDbRepository.hasBarcode(params.nodeId, params.nodeBarcode).map { !it }
    }
}
