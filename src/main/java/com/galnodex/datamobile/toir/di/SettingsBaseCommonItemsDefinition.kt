/*
 * Koin factory for the common base settings items, wiring them to the resources provider and
 * settings manager resolved from the calling scope; any passed parameters are ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.settings.app.base.SettingsBaseCommonItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsBaseCommonItemsDefinition :
    (Scope, ParametersHolder) -> SettingsBaseCommonItems {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsBaseCommonItems(
        scope.get<ResourcesProvider>(),
        scope.get<SettingsManager>()
    )
}
