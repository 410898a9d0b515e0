/*
 * Finds materials that match a scanned barcode. The scan data is first passed through the barcode
 * formatter. The formatted rawBarcode then queries the material repository, and each returned
 * database entity is converted into a Material model.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class MaterialListByBarcodeFinder(
    private val barcodeFormatter: BarcodeFormatter,
    private val materialDbRepository: MaterialDbRepository,
) :
    SimpleUseCase {
    fun run(barcodeData: BarcodeData): Either<Failure, List<Material>> {
        // A formatter failure returns Left before any database query is made.
        return when (val barcode = barcodeFormatter.run(barcodeData)) {
            is Either.Left -> Either.Left(barcode.a)
            is Either.Right -> {
                // The query uses rawBarcode from the formatter's result, not the original scan
                // data.
                val dbEntities = materialDbRepository.getByBarcode(barcode.b.rawBarcode)
                // The outer map works on the Either and the inner map on the list. An empty list
                // of entities gives an empty list of materials.
                dbEntities.map { materials ->
                    materials.map { it.fromDbEntity() }
                }
            }
        }
    }
}
