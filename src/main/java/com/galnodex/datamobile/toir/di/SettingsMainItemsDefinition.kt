/*
 * Koin factory for the main settings items, combining the resources provider with the license and
 * build information providers. Unlike the other item groups defined here, it takes no settings
 * manager.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.settings.app.SettingsMainItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsMainItemsDefinition : (Scope, ParametersHolder) -> SettingsMainItems {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsMainItems(
        scope.get<ResourcesProvider>(),
        scope.get<LicenseProvider>(),
        scope.get<BuildInfoProvider>()
    )
}
