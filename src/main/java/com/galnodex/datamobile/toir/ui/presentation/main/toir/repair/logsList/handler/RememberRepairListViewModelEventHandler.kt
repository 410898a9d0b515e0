/*
 * Builds a RepairListViewModelEventHandler inside a composable, taking the event bus from
 * LocalActivityEventBus unless one is passed in.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenState

@Composable
fun rememberRepairListViewModelEventHandler(
    screenState: RepairListScreenState,
    bus: ActivityEventBus = LocalActivityEventBus.current
): RepairListViewModelEventHandler {
    // With no keys, the handler made on first composition is kept, so later screenState or bus
    // arguments are ignored.
    return remember {
        RepairListViewModelEventHandler(screenState, bus)
    }
}
