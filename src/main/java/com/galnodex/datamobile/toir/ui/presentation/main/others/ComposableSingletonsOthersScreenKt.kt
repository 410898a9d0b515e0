package com.galnodex.datamobile.toir.ui.presentation.main.others

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

// Logout icon tinted with the theme's error color.
internal val `lambda-1`: @Composable () -> Unit = {
    val modifier = Modifier.padding(8.dp)
    Image(
        painter = painterResource(id = R.drawable.icon_logout),
        contentDescription = null,
        modifier = modifier,
        colorFilter = ColorFilter.tint(AppTheme.colors.material.error)
    )
}

// Preview content showing the screen with preview view model and state.
internal val `lambda-2`: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
    OthersScreen(
        viewModel = previewViewModel as OthersViewModel,
        screenState = previewScreenState as OthersScreenState
    )
}
