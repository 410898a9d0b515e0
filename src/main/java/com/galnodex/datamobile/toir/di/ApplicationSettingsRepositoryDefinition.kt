/*
 * Builds the application settings repository for Koin by pulling nine separately defined settings
 * item groups out of the current scope and passing them positionally to its constructor. Because
 * the object is itself a (Scope, ParametersHolder) function, it can be handed to a Koin definition
 * directly. Every item group it asks for must already be resolvable in that scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.app.ApplicationSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.app.SettingsMainItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.base.SettingsBaseCommonItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.base.SettingsBaseHotkeysRemapItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.developerMode.SettingsDeveloperModeItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.device.SettingsDeviceScanItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.language.SettingsLanguageItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.notification.SettingsNotificationSoundsItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.service.SettingsServiceLoggerItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.toir.SettingsToirItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationSettingsRepositoryDefinition : (Scope, ParametersHolder) -> ApplicationSettingsRepository {
    /**
     * Parameters are ignored. The nine lookups run top to bottom, so the first item group that
     * cannot be resolved aborts the whole construction before the repository exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ApplicationSettingsRepository(
            scope.get<SettingsMainItems>(),
            scope.get<SettingsBaseCommonItems>(),
            scope.get<SettingsBaseHotkeysRemapItems>(),
            scope.get<SettingsDeviceScanItems>(),
            scope.get<SettingsToirItems>(),
            scope.get<SettingsNotificationSoundsItems>(),
            scope.get<SettingsServiceLoggerItems>(),
            scope.get<SettingsLanguageItems>(),
            scope.get<SettingsDeveloperModeItems>()
    )
}
