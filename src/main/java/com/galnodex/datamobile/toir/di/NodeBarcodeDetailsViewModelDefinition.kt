/*
 * Builds the node barcode details view model from three positional caller parameters and two use
 * cases taken from the scope. The form type read at index 2 reaches the constructor under the name
 * operation.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeBarcodesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveNodeBarcodeUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails.NodeBarcodeDetailsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails.NodeBarcodeDetailsViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NodeBarcodeDetailsViewModelDefinition : Function2<Scope, ParametersHolder, NodeBarcodeDetailsViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): NodeBarcodeDetailsViewModel {
        // Parameters are read by position, so the caller must pass node id, barcode value, then
        // form type. Both are Strings, so swapping them is not caught here.
        val nodeId = params.elementAt<String>(0, String::class)
        val barcodeValue = params.elementAt<String>(1, String::class)
        // This read needs all three parameters. With only two, Koin finds no value at index 2 and
        // creation fails.
        val operation = params.elementAt<TypeOpenBarcodeForm>(2, TypeOpenBarcodeForm::class)

        // The explicit type arguments pin the lookup to the get and save node barcode use cases
        // rather than letting the constructor's parameter types decide.
        return NodeBarcodeDetailsViewModelImpl(
            nodeId = nodeId,
            operation = operation,
            barcodeValue = barcodeValue,
            getNodeBarcodesUseCase = scope.get<GetNodeBarcodesUseCase>(),
            saveNodeBarcodeUseCase = scope.get<SaveNodeBarcodeUseCase>()
        )
    }
}
