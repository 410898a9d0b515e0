/*
 * Builds the unit barcode details view model from three positional caller parameters and two use
 * cases taken from the scope. It reads the same parameter order as the node barcode details
 * definition, with a unit id in place of the node id.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitBarcodesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveUnitBarcodeUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails.UnitBarcodeDetailsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails.UnitBarcodeDetailsViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitBarcodeDetailsViewModelDefinition :
    Function2<Scope, ParametersHolder, UnitBarcodeDetailsViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): UnitBarcodeDetailsViewModel {
        // Parameters are read by position, so the caller must pass unit id, barcode value, then
        // form type. Both are Strings, so swapping them is not caught here.
        val unitId = params.elementAt<String>(0, String::class)
        val barcodeValue = params.elementAt<String>(1, String::class)
        // This read needs all three parameters, and Koin reports a missing value otherwise. The
        // form type is handed to the constructor as operation.
        val operation = params.elementAt<TypeOpenBarcodeForm>(2, TypeOpenBarcodeForm::class)

        // The explicit type arguments fix the lookup to the get and save unit barcode use cases,
        // independent of how the constructor declares them.
        return UnitBarcodeDetailsViewModelImpl(
            unitId = unitId,
            operation = operation,
            barcodeValue = barcodeValue,
            getUnitBarcodesUseCase = scope.get<GetUnitBarcodesUseCase>(),
            saveUnitBarcodeUseCase = scope.get<SaveUnitBarcodeUseCase>()
        )
    }
}
