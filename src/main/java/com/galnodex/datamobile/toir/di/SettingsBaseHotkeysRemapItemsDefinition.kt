/*
 * Koin factory for the hotkey remap settings items, which need the scanner manager in addition to
 * the resources provider and settings manager.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.data.managers.ScannerManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.settings.app.base.SettingsBaseHotkeysRemapItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsBaseHotkeysRemapItemsDefinition :
    (Scope, ParametersHolder) -> SettingsBaseHotkeysRemapItems {
    /**
     * All three dependencies come from the calling scope, and the parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SettingsBaseHotkeysRemapItems(
            scope.get<ResourcesProvider>(),
            scope.get<SettingsManager>(),
            scope.get<ScannerManager>()
        )
}
