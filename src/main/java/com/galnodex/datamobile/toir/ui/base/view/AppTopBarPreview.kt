package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.rememberAppToolbarState

// The AppTopBar previews, kept apart from AppTopBar.kt so the bar builds without the preview theme.

/**
 * Preview отображения кнопки "Назад"
 *
 */
@Preview
@Composable
private fun PreviewBackButton() {
    AppThemePreview {
        backButtonPreviewContent()
    }
}

/**
 * Preview отображения заголовка верхней панели приложения (Toolbar)
 *
 */
@Preview
@Composable
private fun TopBarPreview() {
    AppThemePreview {
        topBarPreviewContent()
    }
}

/**
 * Preview отображения состояния поиска верхней панели приложения (Toolbar)
 *
 */
@Preview
@Composable
private fun SearchPreview() {
    AppThemePreview {
        searchPreviewContent()
    }
}

@Composable
private fun backButtonPreviewContent() {
    BackNavigationElement(hasButton = true, onClick = {})
}

@Composable
private fun topBarPreviewContent() {
    AppTopBar(
        modifier = Modifier.fillMaxWidth(),
        state = rememberAppToolbarState(title = "Title", subtitle = "Subtitle"),
    )
}

@Composable
private fun searchPreviewContent() {
    AppTopBar(
        modifier = Modifier.fillMaxWidth(),
        state = rememberAppToolbarState(title = "Title", isHasSearch = true),
    )
}
