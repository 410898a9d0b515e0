package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.domain.enums.AppInstallSource
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Unlike the other two previews, the merchant id is null and the install source is OTHER. The device id is a
 * 23-character value.
 */
@Composable
internal fun ColumnScope.WithoutAccountPreviewContent(license: License) {
    LicenseMainInfo(
        licenseWorkMode = LicenseWorkMode.License,
        deviceId = "AQ61F9A157C0AEB7DAEB7DA",
        license = license,
        merchantId = null,
        appInstallSource = AppInstallSource.OTHER,
        canDeleteCloudUserAccount = true,
        onCopyDeviceIdToClipboardClick = WithoutAccountPreviewCopyDeviceIdClick,
        onExitCloudClick = WithoutAccountPreviewExitCloudClick,
        onDeleteCloudClick = WithoutAccountPreviewDeleteCloudClick,
    )
}
