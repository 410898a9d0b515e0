/*
 * Describes the license the app works with: variant, source, enabled modules, flags and three
 * optional expiry timestamps. The companion builds instances: none as an all-off fallback,
 * getAvailable from explicit values, and getFullNFR with every module on and NFR set. The derived
 * properties classify a license as offline cloud, lifetime cloud or lifetime file, and each first
 * needs a non-None variant with hasToir true, so none matches none of them. Expiry states are
 * recomputed on every call from the stored timestamps.
 */
package com.galnodex.datamobile.toir.licensing

/**
 * variant and source are var, so they can be changed in place after construction; the other fields
 * are fixed, and equals and copy cover all twelve.
 */
data class License(
    var variant: LicenseVariant,
    var source: LicenseSource,
    val modules: List<LicenseModules>,
    val hasToir: Boolean,
    // Not For Resell лицензия.
    val isNFR: Boolean,
    val isDuplicate: Boolean,
    // Конец действия оффлайна.
    val offlineExpiredAt: Long?,
    // Конец действия лицензии.
    val licenseExpiredAt: Long?,
    // Конец действия поддержки.
    val supportExpiredAt: Long?,
    val isOffline: Boolean,
    val subscriptionType: LicenseSubscriptionType?,
    val offlineModeType: LicenseOfflineModeType?
) {

    companion object {
        /**
         * A getter, not a stored value: each access builds a new instance, so changing variant or
         * source on one result does not affect later ones.
         */
        val none
            get() = License(
                variant = LicenseVariant.None,
                source = LicenseSource.Virtual,
                modules = emptyList(),
                hasToir = false,
                isNFR = false,
                isDuplicate = false,
                offlineExpiredAt = null,
                licenseExpiredAt = null,
                supportExpiredAt = null,
                isOffline = false,
                subscriptionType = null,
                offlineModeType = null
            )

        /**
         * Passes every argument through unchanged; only the three expiry timestamps default to
         * null.
         */
        fun getAvailable(
            variant: LicenseVariant,
            source: LicenseSource,
            modules: List<LicenseModules>,
            hasToir: Boolean,
            isNFR: Boolean,
            isDuplicate: Boolean,
            offlineExpiredAt: Long? = null,
            licenseExpiredAt: Long? = null,
            supportExpiredAt: Long? = null,
            isOffline: Boolean,
            subscriptionType: LicenseSubscriptionType?,
            offlineModeType: LicenseOfflineModeType?
        ): License {
            return License(
                variant = variant,
                source = source,
                modules = modules,
                hasToir = hasToir,
                isNFR = isNFR,
                isDuplicate = isDuplicate,
                offlineExpiredAt = offlineExpiredAt,
                licenseExpiredAt = licenseExpiredAt,
                supportExpiredAt = supportExpiredAt,
                isOffline = isOffline,
                subscriptionType = subscriptionType,
                offlineModeType = offlineModeType
            )
        }

        /**
         * Forces all modules, hasToir true, isNFR true and isDuplicate false, so the result counts
         * as available whenever variant is not None.
         */
        fun getFullNFR(
            variant: LicenseVariant,
            source: LicenseSource,
            offlineExpiredAt: Long? = null,
            licenseExpiredAt: Long? = null,
            supportExpiredAt: Long? = null,
            isOffline: Boolean,
            subscriptionType: LicenseSubscriptionType?,
            offlineModeType: LicenseOfflineModeType?
        ): License {
            return License(
                variant = variant,
                source = source,
                modules = LicenseModules.all(),
                hasToir = true,
                isNFR = true,
                isDuplicate = false,
                offlineExpiredAt = offlineExpiredAt,
                licenseExpiredAt = licenseExpiredAt,
                supportExpiredAt = supportExpiredAt,
                isOffline = isOffline,
                subscriptionType = subscriptionType,
                offlineModeType = offlineModeType
            )
        }
    }

    val isAvailable: Boolean
        get() = hasToir

    fun offlineExpireState(): OfflineExpireState =
        OfflineExpireState.getByTimestamp(offlineExpiredAt)

    fun licenseExpireState(): LicenseExpireState =
        LicenseExpireState.getByTimestamp(licenseExpiredAt)

    /**
     * Unlike the two above, also passes a fixed second value with the timestamp, so the result
     * depends on that value as well.
     */
    fun supportExpireState(): SupportExpireState =
        SupportExpireState.getByTimestamp(supportExpiredAt, 1729080670414L)

    /**
     * A null subscriptionType is not Lifetime, so it passes: File source, Cloud variant, null
     * subscription and isOffline true give true. Never true together with isLifetimeCloud.
     */
    val isOfflineCloud: Boolean
        get() = isNotNoneLicense
                && source == LicenseSource.File
                && variant == LicenseVariant.Cloud
                && subscriptionType != LicenseSubscriptionType.Lifetime
                && isOffline

    val isLifetimeCloud: Boolean
        get() = isNotNoneLicense
                && source == LicenseSource.File
                && variant == LicenseVariant.Cloud
                && subscriptionType == LicenseSubscriptionType.Lifetime

    val isLifetimeFile: Boolean
        get() = isNotNoneLicense
                && source == LicenseSource.File
                && variant == LicenseVariant.LifetimeFile

    val isAnyLifetime: Boolean
        get() = isLifetimeCloud || isLifetimeFile

    /**
     * hasToir false makes every classification above false even when variant is set.
     */
    private val isNotNoneLicense: Boolean
        get() = variant != LicenseVariant.None && isAvailable
}
