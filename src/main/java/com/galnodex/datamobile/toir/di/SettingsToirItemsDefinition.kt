/*
 * Koin factory for SettingsToirItems, which depends only on the resources provider and settings
 * manager taken from the calling scope; definition parameters are not read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.settings.app.toir.SettingsToirItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsToirItemsDefinition : (Scope, ParametersHolder) -> SettingsToirItems {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsToirItems(
        scope.get<ResourcesProvider>(),
        scope.get<SettingsManager>()
    )
}
