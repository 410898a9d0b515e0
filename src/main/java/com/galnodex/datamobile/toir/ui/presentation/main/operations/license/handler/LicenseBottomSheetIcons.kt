package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.R

// Icon buttons shown in the license bottom sheets
internal object LicenseBottomSheetIcons {

    // Logout icon
    internal val logoutIcon: @Composable () -> Unit = {
        ButtonIcon(
            R.drawable.icon_logout,
            AppTheme.colors.material.error,
            AppTheme.colors.errorSecondaryVariant
        )
    }

    // Photo icon
    internal val photoIcon: @Composable () -> Unit = {
        ButtonIcon(
            R.drawable.icon_photo,
            AppTheme.colors.element.primaryVariant,
            AppTheme.colors.material.secondary
        )
    }
}
