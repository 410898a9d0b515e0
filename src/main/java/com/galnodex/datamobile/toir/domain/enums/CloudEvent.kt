/*
 * Lists the states a cloud check can report and turns the problem states into localized warning
 * texts; both methods need a ResourcesProvider and return null for states that have nothing to
 * show.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class CloudEvent {
    CHECK,
    OFFLINE_CHECK,
    CHECK_SUCCESS,
    NO_INTERNET,
    ERROR,
    SERVER_IS_DOWN,
    NETWORK_ERROR,
    LICENSE_EXPIRED,
    LICENSE_REJECTED;

    /**
     * Returns null for CHECK, OFFLINE_CHECK and CHECK_SUCCESS through the else branch, so the
     * inferred return type is String?.
     */
    fun getWarningTitle(resourcesProvider: ResourcesProvider) = when (this) {
        ERROR -> resourcesProvider.getString(R.string.error_something_wrong)
        NO_INTERNET -> resourcesProvider.getString(R.string.error_cloud_no_network_title)
        SERVER_IS_DOWN -> resourcesProvider.getString(R.string.error_cloud_server_is_down_title)
        NETWORK_ERROR -> resourcesProvider.getString(R.string.error_cloud_network_request_error)
        LICENSE_REJECTED -> resourcesProvider.getString(R.string.error_cloud_license_rejected_title)
        LICENSE_EXPIRED -> resourcesProvider.getString(R.string.error_cloud_license_expired_title)
        else -> null
    }

    /**
     * ERROR also falls to else here, so it yields a title from getWarningTitle but a null
     * description; callers must handle a title that has no description.
     */
    fun getWarningDescription(resourcesProvider: ResourcesProvider) = when (this) {
        NO_INTERNET -> resourcesProvider.getString(R.string.error_cloud_no_network_description)
        SERVER_IS_DOWN -> resourcesProvider.getString(R.string.error_cloud_server_is_down_description)
        NETWORK_ERROR -> resourcesProvider.getString(R.string.error_cloud_network_request_error_description)
        LICENSE_REJECTED -> resourcesProvider.getString(R.string.error_cloud_license_rejected_description)
        LICENSE_EXPIRED -> resourcesProvider.getString(R.string.error_cloud_license_expired_description)
        else -> null
    }
}
