package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.Composable

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.R

// Shared composable lambdas of the license warning bottom sheet.
object `ComposableSingletons$LicenseWarningBottomSheetKt` {
    // Logout icon button in error colors.
    internal val `lambda-1`: @Composable () -> Unit =
        {
            ButtonIcon(
                R.drawable.icon_logout,
                AppTheme.colors.material.error,
                AppTheme.colors.errorSecondaryVariant,
            )
        }
}
