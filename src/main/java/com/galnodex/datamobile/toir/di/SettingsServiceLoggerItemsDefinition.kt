/*
 * Koin factory for the service logger settings items. It resolves the resources provider and
 * settings manager from the given scope and passes them in that order, ignoring any parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.settings.app.service.SettingsServiceLoggerItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsServiceLoggerItemsDefinition :
    (Scope, ParametersHolder) -> SettingsServiceLoggerItems {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsServiceLoggerItems(
        scope.get<ResourcesProvider>(),
        scope.get<SettingsManager>()
    )
}
