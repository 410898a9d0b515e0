/*
 * Defines the read-only view of the license screen state: device and merchant identifiers, the
 * certificate, the license with its work mode and status flags, and flags for PIN entry and
 * camera-scan waiting. Callers read values through the abstract properties and change them only
 * through the update methods, which lets an implementation keep its setters private. Neither the
 * certificate nor the PIN code has an update method, so they can be set only at construction.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class LicenseScreenState : BaseScreenState() {
    abstract val deviceId: String?
    abstract val merchantId: String?
    abstract val certificate: String?

    abstract val license: License?
    abstract val licenseWorkMode: LicenseWorkMode?
    abstract val isCanUnbind: Boolean
    /**
     * Set only together with the license through updateLicenseData; no separate updater exists for
     * it.
     */
    abstract val isBanned: Boolean
    abstract val canDeleteCloudUserAccount: Boolean

    /**
     * Has its own setter, independent of the cloud PIN input flags, so implementations do not keep
     * these input modes exclusive of each other.
     */
    abstract val isCertificateInput: Boolean
    abstract val isCloudPinTrialInput: Boolean
    abstract val isCloudPinLoginInput: Boolean
    abstract val isWaitCloudPinTrialScanFromCamera: Boolean
    abstract val isWaitCloudPinLoginScanFromCamera: Boolean
    /**
     * Read-only for the life of the state; no method here changes it.
     */
    abstract val pinCode: String?

    abstract fun updateDeviceId(deviceId: String?)
    abstract fun updateMerchantId(merchantId: String?)
    /**
     * Applies a loaded license and its status in one call. Device id, certificate and the input
     * and camera flags are left as they are.
     */
    abstract fun updateLicenseData(
        license: License,
        workMode: LicenseWorkMode,
        merchantId: String?,
        isBanned: Boolean,
        isCanUnbind: Boolean,
        canDeleteCloudUserAccount: Boolean
    )

    /**
     * Changes only the unbind flag, without touching the license it was last stored with.
     */
    abstract fun updateCanUnbind(value: Boolean)
    abstract fun setIsCertificateInput(isCertificateInput: Boolean)
    abstract fun updateIsCloudPinLoginInput(isInput: Boolean)
    abstract fun updateIsCloudPinTrialInput(isInput: Boolean)
    abstract fun updateIsWaitCloudPinTrialScanFromCamera(isWait: Boolean)
    abstract fun updateIsWaitCloudPinLoginScanFromCamera(isWait: Boolean)
}
