package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.domain.enums.AppInstallSource
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Unlike the other two previews, pin is null and appSource is OTHER. The baseVersion is a
 * 23-character value.
 */
@Composable
internal fun ColumnScope.WithoutAccountPreviewContent(license: License) {
    LicenseMainInfo(
        licenseWorkMode = LicenseWorkMode.License,
        baseVersion = "AQ61F9A157C0AEB7DAEB7DA",
        license = license,
        pin = null,
        appSource = AppInstallSource.OTHER,
        isInPreview = true,
        onCreateOrActivateLicense = WithoutAccountPreviewAction1,
        onToggleWaitingActivation = WithoutAccountPreviewAction2,
        onViewEnterNewDeviceId = WithoutAccountPreviewAction3,
    )
}
