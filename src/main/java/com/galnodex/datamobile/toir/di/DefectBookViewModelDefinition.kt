/*
 * Koin definition function that creates a DefectBookViewModelImpl and exposes it only through the
 * DefectBookViewModel interface, ignoring any passed parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.books.defect.DefectBookViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.defect.DefectBookViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectBookViewModelDefinition : Function2<Scope, ParametersHolder, DefectBookViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectBookViewModel {
        // The single scope.get() infers its requested type from the constructor's one parameter,
        // and creation fails if the scope cannot supply it.
        return DefectBookViewModelImpl(
            scope.get(),
        )
    }
}
