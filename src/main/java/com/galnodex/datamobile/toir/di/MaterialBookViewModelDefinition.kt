/*
 * Koin definition function producing a MaterialBookViewModel backed by MaterialBookViewModelImpl,
 * with the parameters holder left unused.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaterialBookViewModelDefinition : Function2<Scope, ParametersHolder, MaterialBookViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaterialBookViewModel {
        // Each scope.get() infers its type from the matching constructor position, so reordering
        // or adding constructor parameters changes what is resolved here.
        return MaterialBookViewModelImpl(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
