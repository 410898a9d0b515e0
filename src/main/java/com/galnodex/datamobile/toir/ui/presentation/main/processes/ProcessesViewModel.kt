/*
 * Declares the processes view model: init starts loading, and the result reaches the screen as one
 * ItemsLoaded event carrying the menu items.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes

import com.galnodex.datamobile.toir.domain.enums.AppMenuItem
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class ProcessesViewModel : AppViewModel<ProcessesViewModel.Event>() {
    sealed class Event : VMEvent {
        data class ItemsLoaded(val items: List<AppMenuItem>) : Event()
    }

    abstract fun init()
}
