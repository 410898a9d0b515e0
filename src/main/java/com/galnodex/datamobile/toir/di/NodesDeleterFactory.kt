/*
 * Builds a NodesDeleter from three node repositories fetched from the Koin scope: attribute
 * values, barcodes and the nodes themselves.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.NodesDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NodesDeleterFactory : Function2<Scope, ParametersHolder, NodesDeleter> {
    /**
     * The repositories are passed positionally in that order. A missing definition for any of them
     * makes get throw before the deleter exists.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NodesDeleter = NodesDeleter(
        scope.get<NodeAttributeValueDbRepository>(),
        scope.get<NodeBarcodeDbRepository>(),
        scope.get<NodeDbRepository>()
    )
}
