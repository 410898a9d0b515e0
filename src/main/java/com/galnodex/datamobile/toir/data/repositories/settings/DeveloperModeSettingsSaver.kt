/*
 * Declares the developer-mode write operation, saving an optional custom cloud endpoint.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.domain.enums.CloudCustomEndpoint

interface DeveloperModeSettingsSaver : SettingsSaver {
    suspend fun saveCustomCloudEndpoint(value: CloudCustomEndpoint?)
}
