package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.domain.enums.AppInstallSource
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Same arguments as the long-id preview, except the device id is only the first 24 characters of
 * that string. Pin and the Google Play source stay set.
 */
@Composable
internal fun ColumnScope.ShortIdPreviewContent(license: License) {
    LicenseMainInfo(
        licenseWorkMode = LicenseWorkMode.License,
        deviceId = "AQ61F9A157C0HFUUU%*UHFNU",
        license = license,
        merchantId = "Hhhdfkjeru884ujfmiirk",
        appInstallSource = AppInstallSource.GOOGLE_PLAY,
        canDeleteCloudUserAccount = true,
        onCopyDeviceIdToClipboardClick = ShortIdPreviewCopyDeviceIdClick,
        onExitCloudClick = ShortIdPreviewExitCloudClick,
        onDeleteCloudClick = ShortIdPreviewDeleteCloudClick,
    )
}
