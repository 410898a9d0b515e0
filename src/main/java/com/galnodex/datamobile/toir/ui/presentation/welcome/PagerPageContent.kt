package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

/**
 * Контент страницы пейджера.
 *
 * @param [page] номер страницы.
 * @param [screenState] состояние экрана.
 */
@Suppress("FunctionName")
@Composable
internal fun PagerScope.WelcomeScreenPagerPage(
    page: Int,
    screenState: WelcomeScreenState,
) {
    // Only forwards the page index and screen state to Content.
    Content(page, screenState)
}
