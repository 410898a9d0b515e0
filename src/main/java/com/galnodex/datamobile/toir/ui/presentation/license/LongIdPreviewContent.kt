package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.domain.enums.AppInstallSource
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Preview of LicenseMainInfo with a 37-character device id to exercise the layout with a long
 * identifier. All three handlers are no-ops.
 */
@Composable
internal fun ColumnScope.LongIdPreviewContent(license: License) {
    LicenseMainInfo(
        licenseWorkMode = LicenseWorkMode.License,
        deviceId = "AQ61F9A157C0HFUUU%*UHFNUUJAEB7DAEB7DA",
        license = license,
        merchantId = "Hhhdfkjeru884ujfmiirk",
        appInstallSource = AppInstallSource.GOOGLE_PLAY,
        canDeleteCloudUserAccount = true,
        onCopyDeviceIdToClipboardClick = LongIdPreviewCopyDeviceIdClick,
        onExitCloudClick = LongIdPreviewExitCloudClick,
        onDeleteCloudClick = LongIdPreviewDeleteCloudClick,
    )
}
