/*
 * Builds the node RFID view model for the node whose id is passed first, taking its three use
 * cases from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids.NodeRfidsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids.NodeRfidsViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NodeRfidsViewModelDefinition :
    Function2<Scope, ParametersHolder, NodeRfidsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NodeRfidsViewModel {
        // Only index 0 is read, so parameters beyond the first are ignored.
        return NodeRfidsViewModelImpl(
            nodeId = params.elementAt(0, String::class),
            getNodeRfidsUseCase = scope.get(),
            deleteNodeRfidUseCase = scope.get(),
            bindRfidToNodeUseCase = scope.get()
        )
    }
}
