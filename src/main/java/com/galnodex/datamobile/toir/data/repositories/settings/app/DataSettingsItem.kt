/*
 * Contract for a settings source that builds its SettingsItem list on demand.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem

interface DataSettingsItem {
    fun get(): List<SettingsItem>
}
