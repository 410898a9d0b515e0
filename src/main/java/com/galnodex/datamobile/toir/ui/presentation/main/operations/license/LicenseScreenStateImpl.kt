/*
 * Backs every screen value with a Compose mutableStateOf delegate, so a composable that reads a
 * property recomposes when that value changes. Each setter is private, so values change only
 * through the update methods, and each of those methods writes straight into its state fields.
 * updateLicenseData and updateMerchantId both write merchantId, so the later of the two calls
 * decides its value. Certificate and PIN code have no update method and keep their constructor
 * values.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Реализация состояния экрана
 */
class LicenseScreenStateImpl(
    initialDeviceId: String?,
    initialLicenseWorkMode: LicenseWorkMode?,
    initialMerchantId: String?,
    initialCertificate: String?,
    initialLicense: License?,
    initialIsCanUnbind: Boolean,
    initialIsCertificateInput: Boolean,
    initialIsBanned: Boolean,
    initialPinCode: String?,
    initialIsCloudPinTrialInput: Boolean,
    initialIsCloudPinLoginInput: Boolean,
    initialIsWaitCloudPinTrialScanFromCamera: Boolean,
    initialIsWaitCloudPinLoginScanFromCamera: Boolean,
    initialCanDeleteCloudUserAccount: Boolean,
) : LicenseScreenState() {

    /**
     * Starts as whatever the factory passes, which is null from rememberLicenseScreenState, until
     * updateDeviceId is called.
     */
    override var deviceId by mutableStateOf(initialDeviceId)
        private set

    override var licenseWorkMode by mutableStateOf(initialLicenseWorkMode)
        private set

    override var merchantId by mutableStateOf(initialMerchantId)
        private set

    /**
     * Never reassigned after construction, because no update method writes it.
     */
    override var certificate by mutableStateOf(initialCertificate)
        private set

    override var license by mutableStateOf(initialLicense)
        private set

    override var isCanUnbind by mutableStateOf(initialIsCanUnbind)
        private set

    override var isCertificateInput by mutableStateOf(initialIsCertificateInput)
        private set

    override var isBanned by mutableStateOf(initialIsBanned)
        private set

    override var isCloudPinTrialInput by mutableStateOf(initialIsCloudPinTrialInput)
        private set

    override var isCloudPinLoginInput by mutableStateOf(initialIsCloudPinLoginInput)
        private set

    override var isWaitCloudPinTrialScanFromCamera by mutableStateOf(
        initialIsWaitCloudPinTrialScanFromCamera
    )
        private set

    override var isWaitCloudPinLoginScanFromCamera by mutableStateOf(
        initialIsWaitCloudPinLoginScanFromCamera
    )
        private set

    /**
     * Like certificate, this keeps its constructor value because no method assigns it.
     */
    override var pinCode by mutableStateOf(initialPinCode)
        private set

    override var canDeleteCloudUserAccount by mutableStateOf(initialCanDeleteCloudUserAccount)
        private set

    /**
     * Each assignment below is a separate state write, and each one notifies its own readers.
     */
    override fun updateLicenseData(
        license: License,
        workMode: LicenseWorkMode,
        merchantId: String?,
        isBanned: Boolean,
        isCanUnbind: Boolean,
        canDeleteCloudUserAccount: Boolean,
    ) {
        this.license = license
        this.licenseWorkMode = workMode
        // A null merchantId here clears any value set earlier by updateMerchantId.
        this.merchantId = merchantId
        this.isBanned = isBanned
        this.isCanUnbind = isCanUnbind
        this.canDeleteCloudUserAccount = canDeleteCloudUserAccount
    }

    /**
     * Writes the same field as updateLicenseData, so whichever of the two calls runs last wins.
     */
    override fun updateMerchantId(merchantId: String?) {
        this.merchantId = merchantId
    }

    override fun setIsCertificateInput(isCertificateInput: Boolean) {
        this.isCertificateInput = isCertificateInput
    }

    override fun updateIsCloudPinTrialInput(isInput: Boolean) {
        this.isCloudPinTrialInput = isInput
    }

    override fun updateIsCloudPinLoginInput(isInput: Boolean) {
        this.isCloudPinLoginInput = isInput
    }

    override fun updateIsWaitCloudPinTrialScanFromCamera(isWait: Boolean) {
        this.isWaitCloudPinTrialScanFromCamera = isWait
    }

    override fun updateIsWaitCloudPinLoginScanFromCamera(isWait: Boolean) {
        this.isWaitCloudPinLoginScanFromCamera = isWait
    }

    /**
     * Changes only the unbind flag; the next updateLicenseData call overwrites it again.
     */
    override fun updateCanUnbind(value: Boolean) {
        this.isCanUnbind = value
    }

    /**
     * The only way to give deviceId a value once the state has been created.
     */
    override fun updateDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }
}
