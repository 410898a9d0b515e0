/*
 * Names the selectable cloud server endpoints, each with a numeric id and a base URL, plus a
 * localized label from stringValue and a reverse lookup from id through getById.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class CloudCustomEndpoint(
    val id: Int,
    val url: String,
) {
    DEFAULT(0, "https://cloud-main.example/api/"),
    MASTER(1, "https://cloud-stage-a.example/api/"),
    DEVELOP(2, "https://cloud-stage-b.example/api/"),
    RELEASE(3, "https://cloud-stage-c.example/api/"),;

    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return resourcesProvider.getString(
            when (this) {
                DEFAULT -> R.string.enum_cloud_server_default
                MASTER -> R.string.enum_cloud_server_master
                DEVELOP -> R.string.enum_cloud_server_develop
                RELEASE -> R.string.enum_cloud_server_release
            }
        )
    }

    companion object {
        /**
         * Scans entries for the first matching id and returns null for any other value, so
         * getById(2) gives DEVELOP and getById(7) gives null.
         */
        fun getById(id: Int): CloudCustomEndpoint? {
            return entries.find { it.id == id }
        }
    }
}
