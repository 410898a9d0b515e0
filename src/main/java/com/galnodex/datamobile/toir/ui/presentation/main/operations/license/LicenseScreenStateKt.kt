/*
 * Creates a license screen state that survives recomposition. The explicit JVM name is needed
 * because the default facade for this file would be LicenseScreenStateKtKt, so Java callers see
 * LicenseScreenStateKt instead. Every parameter has a default, and deviceId is always left null at
 * creation.
 */
@file:JvmName("LicenseScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Composable функция для создания состояния
 */
@Composable
fun rememberLicenseScreenState(
    merchantId: String? = null,
    certificate: String? = null,
    isCanUnbind: Boolean = false,
    isBanned: Boolean = false,
    isCertificateInput: Boolean = false,
    license: License? = null,
    licenseWorkMode: LicenseWorkMode? = null,
    pinCode: String? = null,
    isCloudPinTrialInput: Boolean = false,
    isCloudPinLoginInput: Boolean = false,
    isWaitCloudPinTrialScanFromCamera: Boolean = false,
    isWaitCloudPinLoginScanFromCamera: Boolean = false,
    canDeleteCloudUserAccount: Boolean = false,
): LicenseScreenState {
    // remember has no keys, so the arguments are read only on the first composition. If the caller
    // later passes different values, the state is not rebuilt, and changes must go through the
    // update methods. The state is lost when this call leaves the composition.
    return remember {
        // initialDeviceId is hard-coded to null because this function takes no device id
        // parameter; callers supply it afterwards with updateDeviceId.
        LicenseScreenStateImpl(
            initialDeviceId = null,
            initialLicenseWorkMode = licenseWorkMode,
            initialMerchantId = merchantId,
            initialCertificate = certificate,
            initialLicense = license,
            initialIsCanUnbind = isCanUnbind,
            initialIsCertificateInput = isCertificateInput,
            initialIsBanned = isBanned,
            initialPinCode = pinCode,
            initialIsCloudPinTrialInput = isCloudPinTrialInput,
            initialIsCloudPinLoginInput = isCloudPinLoginInput,
            initialIsWaitCloudPinTrialScanFromCamera = isWaitCloudPinTrialScanFromCamera,
            initialIsWaitCloudPinLoginScanFromCamera = isWaitCloudPinLoginScanFromCamera,
            initialCanDeleteCloudUserAccount = canDeleteCloudUserAccount
        )
    }
}
