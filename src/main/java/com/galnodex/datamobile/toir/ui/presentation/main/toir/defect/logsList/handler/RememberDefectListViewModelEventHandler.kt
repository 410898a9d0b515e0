/*
 * Supplies a DefectListViewModelEventHandler to composables, taking the event bus from
 * LocalActivityEventBus unless the caller passes one.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenState

@Composable
fun rememberDefectListViewModelEventHandler(
    screenState: DefectListScreenState,
    bus: ActivityEventBus = LocalActivityEventBus.current,
): DefectListViewModelEventHandler {
    // remember has no keys, so the handler built on first composition is reused even if a
    // different screenState or bus is passed later.
    return remember { DefectListViewModelEventHandler(screenState, bus) }
}
