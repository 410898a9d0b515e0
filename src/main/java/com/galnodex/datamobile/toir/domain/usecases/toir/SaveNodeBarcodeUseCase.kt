/*
 * Validates a node barcode and stores it only when it is non-empty and unique. The run method
 * rejects a null or empty value first. It then asks IsNodeBarcodeUniqueUseCase about the node id
 * and value, and writes the barcode through updateOrInsert only if the answer is true. Each
 * failure along the way is returned as Left.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class SaveNodeBarcodeUseCase(
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository,
    private val isNodeBarcodeUniqueUseCase: IsNodeBarcodeUniqueUseCase,
) : UseCase<UseCase.None, SaveNodeBarcodeUseCase.Params>() {

    class Params(val nodeBarcode: NodeBarcode)

    override suspend fun run(params: Params): Either<Failure, None> {
        /**
         * This check runs before the uniqueness query, so a null or empty value never reaches the
         * query or the database.
         */
        if (params.nodeBarcode.value.isNullOrEmpty())
            return Failure.Feature.SaveBarcode.EmptyBarcode.toLeft()

        /**
         * A Left here means the check itself failed, which is different from false; false becomes
         * NotUniqueBarcode.
         */
        val saveResult: Either<Failure, None> = when (val uniqueResult = isNodeBarcodeUniqueUseCase.run(
            IsNodeBarcodeUniqueUseCase.Params(
                nodeId = params.nodeBarcode.nodeId,
                nodeBarcode = params.nodeBarcode.value ?: ""
            )
        )) {
            is Either.Left -> Either.Left(uniqueResult.a)
            is Either.Right ->
                if (uniqueResult.b)
                    nodeBarcodeDbRepository.updateOrInsert(params.nodeBarcode.toDbEntity())
                else
                    Failure.Feature.SaveBarcode.NotUniqueBarcode.toLeft()
        }

        /**
         * The result is rebuilt so the caller gets None on success, whatever Right value the
         * repository returned.
         */
        return when (saveResult) {
            is Either.Left -> Either.Left(saveResult.a)
            is Either.Right -> None.toRight()
        }
    }
}
