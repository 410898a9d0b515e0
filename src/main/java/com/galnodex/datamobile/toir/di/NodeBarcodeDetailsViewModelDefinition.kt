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
        // Parameters are read by position, so the caller must pass node id, barcode id, then form
        // type. Both ids are Strings, so swapping them is not caught here.
        val nodeId = params.elementAt<String>(0, String::class)
        val nodeBarcodeId = params.elementAt<String>(1, String::class)
        val typeOpenForm = params.elementAt<TypeOpenBarcodeForm>(2, TypeOpenBarcodeForm::class)

        // Named arguments let the constructor order differ from the parameter order.
        return NodeBarcodeDetailsViewModelImpl(
            nodeId = nodeId,
            typeOpenForm = typeOpenForm,
            nodeBarcodeId = nodeBarcodeId,
            getNodeBarcodes = scope.get<GetNodeBarcodesUseCase>(),
            saveNodeBarcode = scope.get<SaveNodeBarcodeUseCase>()
        )
    }
}
