package com.galnodex.datamobile.toir.ui.presentation.main.root.handler

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.R

/**
 * Kept as one top-level value so every caller reuses the same composable lambda; theme colours are
 * read whenever it composes.
 */
internal val logoutIconLambda: @Composable () -> Unit = {
    ButtonIcon(
        icon = R.drawable.icon_logout,
        iconColor = AppTheme.colors.material.error,
        AppTheme.colors.errorSecondaryVariant
    )
}
