/*
 * Keeps one SettingsDbActionHandler for the life of the composition. Since remember has no keys, a
 * new viewModel, event bus or onRequestBottomSheet passed on recomposition is not picked up, and
 * the first callback stays in use.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbViewModel

@Composable
fun rememberSettingsDbActionHandler(
    viewModel: SettingsDbViewModel,
    activityEventBus: ActivityEventBus,
    onRequestBottomSheet: (actionHandler: SettingsDbActionHandler, bottomSheet: SettingsDbScreenEvent.BottomSheet) -> Unit,
): SettingsDbActionHandler {
    return remember {
        SettingsDbActionHandler(
            viewModel = viewModel,
            activityEventBus = activityEventBus,
            onRequestBottomSheet = onRequestBottomSheet,
        )
    }
}
