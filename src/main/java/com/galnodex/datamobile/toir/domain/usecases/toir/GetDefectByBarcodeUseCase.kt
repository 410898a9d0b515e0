/*
 * Fetches one defect from the on-device defect repository by a scanned barcode and converts it to
 * the DefectLog domain model, returning any repository failure as the Left side of Either.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * UseCase для получения Дефекта по штрихкоду.
 *
 * @property defectLogDbRepository: репозиторий Дефектов на устройстве.
 */
class GetDefectByBarcodeUseCase(
    private val defectLogDbRepository: DefectLogDbRepository
) : UseCase<DefectLog, GetDefectByBarcodeUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, DefectLog> {
        // The raw barcode is used directly as the key for getItemById, with no trimming or
        // parsing; map applies fromDbEntity only to a found entity.
        return defectLogDbRepository.getItemById(params.rawBarcode).map { it.fromDbEntity() }
    }

    /**
     * Параметры запроса
     *
     * @property rawBarcode: штрихкод.
     */
    class Params(val rawBarcode: String)
}
