/*
 * Declares the contract for the operations screen's view model: the events it emits through
 * AppViewModel and the two actions the screen calls. License-check events report progress, success
 * or failure. Navigation events name the target screen, and OperationListUpdated carries the menu
 * entries to show.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class OperationsViewModel : AppViewModel<OperationsViewModel.Event>() {

    sealed class Event : VMEvent {

        /**
         * InProcess is sent before the check starts, followed by either Finished or Failed.
         */
        sealed class CheckLicense : Event() {
            object InProcess : CheckLicense()
            object Finished : CheckLicense()
            data class Failed(val failure: Failure) : CheckLicense()
        }

        sealed class NavigateToOperation : Event() {
            object Scanner : NavigateToOperation()
            object RfidSearch : NavigateToOperation()
        }

        data class OperationListUpdated(val operations: List<OperationsMenu>) : Event()
    }

    abstract fun loadOperationList()
    abstract fun handleOperationAction(operationDataItem: OperationDataItem)
}
