/*
 * Builds a BooksTabViewModel as a Koin-style (Scope, ParametersHolder) function; both arguments
 * are ignored, so each call returns a new BooksTabViewModelImpl with no dependencies.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.books.BooksTabViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.BooksTabViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BooksTabViewModelDefinition : Function2<Scope, ParametersHolder, BooksTabViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BooksTabViewModel {
        return BooksTabViewModelImpl()
    }
}
