/*
 * Developer-mode settings; cloudCustomEndpoint defaults to null, so DeveloperModeSettingsEntity()
 * carries no custom endpoint.
 */
package com.galnodex.datamobile.toir.data.prefs.entities

import com.galnodex.datamobile.toir.domain.enums.CloudCustomEndpoint

data class DeveloperModeSettingsEntity(
    val cloudCustomEndpoint: CloudCustomEndpoint? = null
)
