/*
 * Column slot that shows license details for the given work mode, ban flag and license. Below
 * them, when allowed, it shows a full-width negative outlined button that calls the supplied
 * unbind callback. Every input is a val fixed at construction, so showing changed state needs a
 * new slot instance.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.ui.presentation.license.LicenseInfo

internal class LicenseInfoCardSlot(
    private val licenseWorkMode: LicenseWorkMode,
    private val isBanned: Boolean,
    private val license: License,
    private val isCanUnbindLicense: Boolean,
    private val onUnbindCloudLicense : () -> Unit,
): @Composable (ColumnScope) -> Unit{

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        LicenseInfo(
            licenseWorkMode = licenseWorkMode,
            isBanned = isBanned,
            license = license,
        )

        // The unbind button needs both conditions. For example, Demo mode with isCanUnbindLicense
        // set to true still shows no button, and any other mode shows it only when the flag is
        // true.
        if (isCanUnbindLicense && licenseWorkMode != LicenseWorkMode.Demo) {
            AppButton(
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                style = AppTheme.style.button.negativeOutlined(),
                text = LocalResources.current.getString(R.string.action_cloud_unbind_license),
                onClick = onUnbindCloudLicense,
            )
        }
    }
}
