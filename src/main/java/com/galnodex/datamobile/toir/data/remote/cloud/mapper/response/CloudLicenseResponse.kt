/*
 * Describes the cloud license: feature flags, offline allowance, expiry times and subscription
 * type. toLicenseData turns it into LicenseData.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.response

import com.galnodex.datamobile.toir.licensing.LicenseSubscriptionType

data class CloudLicenseResponse(
    val hasToir: Boolean,
    val isNfr: Boolean,
    val isRfid: Boolean,
    val isOffline: Boolean,
    val offlineTime: Long?,
    val licenseExpiredAt: Long?,
    val supportExpiredAt: Long?,
    val subscriptionType: LicenseSubscriptionType,
) : BaseCloudResponseEntity()
