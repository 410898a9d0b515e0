/*
 * Remembers one AppUiStateImpl; remember has no keys, so later themeColorStyle arguments are
 * ignored.
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberAppUiState(
    themeColorStyle: AppUiState.ThemeColorStyle
): AppUiState = remember { AppUiStateImpl(themeColorStyle) }
