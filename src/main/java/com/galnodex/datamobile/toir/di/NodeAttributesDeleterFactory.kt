/*
 * Creates a NodeAttributesDeleter around the node attribute database repository, looked up in the
 * Koin scope whenever this definition is invoked. The object's signature matches a Koin definition
 * that takes a scope and parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.NodeAttributesDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NodeAttributesDeleterFactory : Function2<Scope, ParametersHolder, NodeAttributesDeleter> {
    override fun invoke(scope: Scope, params: ParametersHolder): NodeAttributesDeleter = NodeAttributesDeleter(
        scope.get<NodeAttributeDbRepository>()
    )
}
