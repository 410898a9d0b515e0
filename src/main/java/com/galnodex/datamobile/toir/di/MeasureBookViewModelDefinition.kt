/*
 * Koin definition function that builds a MeasureBookViewModelImpl and hands it back typed as the
 * MeasureBookViewModel interface.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.books.measure.MeasureBookViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.measure.MeasureBookViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MeasureBookViewModelDefinition : Function2<Scope, ParametersHolder, MeasureBookViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MeasureBookViewModel {
        // The one scope.get() takes its type from the constructor's single parameter, and
        // resolution throws if no definition for that type is registered.
        return MeasureBookViewModelImpl(
            scope.get(),
        )
    }
}
