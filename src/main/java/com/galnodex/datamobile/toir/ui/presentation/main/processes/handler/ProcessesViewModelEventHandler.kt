/*
 * Applies view model events to the processes screen state. An ItemsLoaded event passes its item
 * list to updateItems on the state object that the screen also holds.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes.handler

import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesViewModel

class ProcessesViewModelEventHandler(private val screenState: ProcessesScreenState) {
    fun handle(event: ProcessesViewModel.Event) {
        when (event) {
            is ProcessesViewModel.Event.ItemsLoaded -> {
                screenState.updateItems(event.items)
            }
        }
    }
}
