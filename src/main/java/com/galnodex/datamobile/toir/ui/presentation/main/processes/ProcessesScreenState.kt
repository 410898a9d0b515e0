/*
 * Declares the processes screen state, an observable list of menu items replaced through
 * updateItems, plus a Compose factory that keeps one state object across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galnodex.datamobile.toir.domain.enums.AppMenuItem
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

@Composable
fun rememberProcessesScreenState(initialItems: List<AppMenuItem> = listOf()): ProcessesScreenState {
    // remember has no keys, so only the first initialItems are used; later calls with different
    // items return the same state.
    return remember { ProcessesScreenStateImpl(initialItems) }
}

abstract class ProcessesScreenState : BaseScreenState() {
    sealed class NotificationEvent

    abstract val items: SnapshotStateList<AppMenuItem>
    abstract fun updateItems(items: List<AppMenuItem>)
}
