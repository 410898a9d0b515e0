/*
 * Koin definition function assembling a SearchRfidViewModelImpl from nine scope-resolved
 * dependencies and exposing it as SearchRfidViewModel, with no caller parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchRfidViewModelDefinition : Function2<Scope, ParametersHolder, SearchRfidViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRfidViewModel {
        // The nine scope.get() calls map position by position onto the constructor's parameter
        // types, so editing that constructor changes which definitions must exist.
        return SearchRfidViewModelImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
