/*
 * Creates the node barcodes view model for one node. Its id is the only caller parameter, and the
 * get and delete node barcode use cases come from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteNodeBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeBarcodesUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.NodeBarcodesViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.NodeBarcodesViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NodeBarcodesViewModelDefinition :
    Function2<Scope, ParametersHolder, NodeBarcodesViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): NodeBarcodesViewModel {
        // At least one parameter is required, since Koin finds nothing at index 0 otherwise and
        // creation fails. Any further parameters are ignored.
        val nodeId = params.elementAt<String>(0, String::class)

        return NodeBarcodesViewModelImpl(
            nodeId = nodeId,
            getNodeBarcodesUseCase = scope.get<GetNodeBarcodesUseCase>(),
            deleteNodeBarcodeUseCase = scope.get<DeleteNodeBarcodeUseCase>()
        )
    }
}
