package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

/**
 * Контент экрана с пейджером.
 *
 * @param [screenState] состояние экрана.
 * @param [pagerState] состояние пейджера.
 */
@Composable
internal fun WelcomeScreenPageContent(
    screenState: WelcomeScreenState,
    pagerState: PagerState,
) {
    // Only forwards both states to WelcomeScreenContent.
    WelcomeScreenContent(screenState, pagerState)
}
