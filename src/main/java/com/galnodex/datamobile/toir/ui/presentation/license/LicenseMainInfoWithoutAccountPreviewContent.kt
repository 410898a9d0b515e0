/*
 * Shows the license info block inside an app card for previews, with the work mode fixed to
 * License, false passed as the third argument, and the given license.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.Composable
import com.galnodex.component.ui.element.card.AppCardBox
import androidx.compose.ui.Modifier
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Карточка лицензии без аккаунта для превью.
 */
@Composable
fun LicenseMainInfoWithoutAccountPreviewContent(license: License) {
    AppCardBox {
        LicenseInfo(Modifier, LicenseWorkMode.License, false, license)
    }
}
