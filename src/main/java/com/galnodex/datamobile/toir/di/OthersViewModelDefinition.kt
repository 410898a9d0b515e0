/*
 * Koin definition function that creates an OthersViewModelImpl, typed as OthersViewModel, from
 * three scope dependencies and no caller parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OthersViewModelDefinition : Function2<Scope, ParametersHolder, OthersViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OthersViewModel {
        // Each of the three scope.get() calls resolves the type declared at its constructor
        // position, and creation fails if any one is missing.
        return OthersViewModelImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
