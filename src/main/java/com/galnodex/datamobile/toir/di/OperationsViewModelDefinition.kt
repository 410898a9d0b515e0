/*
 * Koin definition function returning an OperationsViewModelImpl as an OperationsViewModel; it
 * ignores the parameters holder and needs no caller input.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperationsViewModelDefinition : Function2<Scope, ParametersHolder, OperationsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationsViewModel {
        // Both scope.get() calls resolve by the types inferred from the two constructor positions,
        // so each type must be registered in the scope.
        return OperationsViewModelImpl(
            scope.get(),
            scope.get()
        )
    }
}
