/*
 * Koin factory for the notification sounds settings items, built from the resources provider and
 * settings manager found in the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.settings.app.notification.SettingsNotificationSoundsItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsNotificationSoundsItemsDefinition :
    (Scope, ParametersHolder) -> SettingsNotificationSoundsItems {
    /**
     * The ParametersHolder is ignored, so resolution always produces the same dependency wiring.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SettingsNotificationSoundsItems(
            scope.get<ResourcesProvider>(),
            scope.get<SettingsManager>()
        )
}
