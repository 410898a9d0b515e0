/*
 * Koin definition function that constructs a SettingsCategoryViewModelImpl from eleven scope
 * dependencies and returns it typed as SettingsCategoryViewModel; the parameters holder is unused.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsCategoryViewModelDefinition : Function2<Scope, ParametersHolder, SettingsCategoryViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsCategoryViewModel {
        // Every scope.get() takes its target type from the constructor parameter in the same
        // position, so all eleven types must be resolvable from this scope or creation throws
        // before the view model exists.
        return SettingsCategoryViewModelImpl(
            scope.get(),
            scope.get(),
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
