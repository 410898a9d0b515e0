/*
 * Koin definition function that builds an OperateListViewModelImpl from one caller-supplied string
 * plus nine dependencies looked up in the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperateListViewModelDefinition : Function2<Scope, ParametersHolder, OperateListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperateListViewModel {
        // The caller must pass the execution type as the first parameter when requesting this view
        // model, since elementAt fails when index 0 is absent or not a String.
        val executionTypeArg: String = parameters.elementAt(0, String::class)
        // The string fills the first constructor slot, and the nine scope lookups take their types
        // from the remaining positions in order.
        return OperateListViewModelImpl(
            executionTypeArg,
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
