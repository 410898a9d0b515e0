/*
 * Creates the database settings screen state once per composition. Because remember has no keys,
 * later changes to initialFileOutPath are ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSettingsDataBaseScreenState(
    initialFileOutPath: String? = null,
): SettingsDbScreenState {
    return remember { SettingsDbScreenStateImpl(initialFileOutPath) }
}
