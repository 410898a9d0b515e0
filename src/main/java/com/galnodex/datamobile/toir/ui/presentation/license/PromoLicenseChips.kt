/*
 * Renders each module of a preview license as a small chip, in list order, so an empty module list
 * renders nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.chip.ChipSize
import com.galnodex.datamobile.toir.licensing.License

internal class PromoLicenseChips(
    private val previewLicense: License
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each chip keeps the default small chip style but overrides its border with a 1 dp stroke
        // in the theme's primaryVariant element colour.
        previewLicense.modules.forEach { module ->
            AppChip(
                text = module.stringValue(),
                style = AppTheme.style.chip.default(ChipSize.SMALL)
                    .copy(border = BorderStroke(1.dp, AppTheme.colors.element.primaryVariant)),
            )
        }
    }
}
