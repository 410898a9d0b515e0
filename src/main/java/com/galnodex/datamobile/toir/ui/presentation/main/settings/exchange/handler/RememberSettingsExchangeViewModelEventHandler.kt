/*
 * Keeps one SettingsExchangeViewModelEventHandler bound to the first screenState while this call
 * stays in the composition; with no remember keys, a different screenState passed later is
 * ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenState

@Composable
fun rememberSettingsExchangeViewModelEventHandler(
    screenState: SettingsExchangeScreenState,
): SettingsExchangeViewModelEventHandler {
    return remember {
        SettingsExchangeViewModelEventHandler(screenState)
    }
}
