/*
 * Passes exchange settings from a flow to the settings manager, but only when they differ from the
 * manager's current exchange value.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeSettingsFlowCollector(private val settingsManager: SettingsManagerImpl) :
    FlowCollector<ExchangeSettingsEntity> {
    override suspend fun emit(value: ExchangeSettingsEntity) {
        // Compared with equals, so an emission equal to the current value never reaches the change
        // handler.
        if (settingsManager.exchange != value) {
            settingsManager.onExchangeSettingsChanged(value)
        }
    }
}
