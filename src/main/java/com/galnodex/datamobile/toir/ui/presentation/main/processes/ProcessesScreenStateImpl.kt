/*
 * Backs the screen state with a Compose snapshot list, so composables reading items recompose when
 * its contents change.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.galnodex.datamobile.toir.domain.enums.AppMenuItem

class ProcessesScreenStateImpl(initialItems: List<AppMenuItem>) : ProcessesScreenState() {
    override val items: SnapshotStateList<AppMenuItem> = initialItems.toMutableStateList()

    override fun updateItems(items: List<AppMenuItem>) {
        // Clearing and then adding replaces the contents of the same list instance the screen
        // observes.
        this.items.clear()
        this.items.addAll(items)
    }
}
