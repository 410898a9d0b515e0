/*
 * Builds the developer-mode entries for the settings screen from build flags and stored developer
 * settings. get() reads the stored custom cloud endpoint. Only when both build-level checks pass
 * does it add one list item, whose choices are every CloudCustomEndpoint entry. Picking a value
 * saves it through the settings manager and then rebuilds the cloud service, so saving must come
 * first.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app.developerMode

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudService
import com.galnodex.datamobile.toir.data.repositories.settings.app.DataSettingsItem
import com.galnodex.datamobile.toir.domain.enums.CloudCustomEndpoint

class SettingsDeveloperModeItems(
    private val resourcesProvider: ResourcesProvider,
    private val buildInfoProvider: BuildInfoProvider,
    private val settingsManager: SettingsManager,
    private val cloudService: CloudService,
) : DataSettingsItem {
    override fun get(): List<SettingsItem> {
        // May be null when no endpoint is stored. In that case the shown value falls back to an
        // empty string, and indexOf returns -1 for the selected index.
        val cloudCustomEndpoint = settingsManager.developerMode.cloudCustomEndpoint
        val listCustomEndpoints = CloudCustomEndpoint.entries
        val result = mutableListOf<SettingsItem>()
        // Both checks must pass. If either fails, no item is added and the returned list is empty.
        if (buildInfoProvider.isDeveloperModeEnabled()){
            if(buildInfoProvider.isAllowCloudCustomEndpoint())
                result.add(
                    SettingsItem.Detail.ListItem(
                        id = "DEVELOPER_MODE_CUSTOM_CLOUD_ENDPOINT",
                        title = resourcesProvider.getString(R.string.title_settings_developer_cloud),
                        valueTitle= cloudCustomEndpoint?.stringValue(resourcesProvider) ?: "",
                        data = listCustomEndpoints,
                        value = cloudCustomEndpoint,
                        selectedIndex = listCustomEndpoints.indexOf(cloudCustomEndpoint),
                        textItem = { _, it -> it?.stringValue(resourcesProvider).orEmpty() },
                        save = { _, it ->
                            if (it != null){
                                settingsManager.developerMode().saveCustomCloudEndpoint(it)
                                // The cloud client must be recreated to use the new endpoint
                                cloudService.rebuild()
                            }
                        },
                    )
                )
        }

        return result
    }

}
