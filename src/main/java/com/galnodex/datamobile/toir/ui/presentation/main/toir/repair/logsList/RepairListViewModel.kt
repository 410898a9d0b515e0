/*
 * Defines the contract for a repair-document list screen's view model, typed by its own sealed
 * Event hierarchy. The view reads screenState and calls request methods for navigation-style
 * intents and action methods for operations on one, several or all repairs. Long-running work
 * reports progress through nested event groups whose members mark start, failure carrying a
 * Failure, and finish.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view.RepairListItemMenuItem

abstract class RepairListViewModel : AppViewModel<RepairListViewModel.Event>() {

    // State getter
    abstract val screenState: RepairListScreenState

    abstract fun init()

    // Requests
    abstract fun requestCreateNewRepair()

    abstract fun requestOpenRepair(repair: RepairDoc)

    abstract fun requestUnloadAllRepairs()

    // Actions
    abstract fun deleteRepair(repairDoc: RepairDoc)

    abstract fun refreshRepairs()

    abstract fun changeFilter(filter: DocListFilterStatus)

    abstract fun deleteAllRepairs()

    /**
     * Takes the same MutableList<RepairPhoto> type that CheckUnsyncedPhotos.Exists carries, so a
     * found list can be passed straight in.
     */
    abstract fun unloadPhotos(photos: MutableList<RepairPhoto>)

    /**
     * Receives a menu choice together with the repair it was opened for, so one entry point covers
     * every per-item menu action.
     */
    abstract fun handleMenuItemSelect(repairDoc: RepairDoc, menuItem: RepairListItemMenuItem)

    // Events
    sealed class Event : VMEvent {
        data class Fail(val failure: Failure) : Event()

        data object CreateNewRepair : Event()

        data class OpenRepair(val repair: RepairDoc) : Event()

        // Finished carries the loaded list and Failed carries the Failure, so a consumer gets
        // either data or an error from this group.
        sealed class LoadRepairs : Event() {
            data object InProcess : LoadRepairs()
            data class Failed(val failure: Failure) : LoadRepairs()
            data class Finished(val repairs: List<RepairDoc>) : LoadRepairs()
        }

        sealed class RepairMenuItem : Event() {
            sealed class Delete : RepairMenuItem() {
                data object Started : Delete()
                data object Finished : Delete()
                /**
                 * Carries the repair to be deleted, which is the same RepairDoc type deleteRepair
                 * accepts.
                 */
                data class ConfirmDelete(val repair: RepairDoc) : Delete()
            }

            sealed class Unload : RepairMenuItem() {
                data object Started : Unload()
                data object Finished : Unload()
            }
        }

        data class FilterChanged(val filter: DocListFilterStatus) : Event()

        sealed class DeleteAll : Event() {
            data object Started : DeleteAll()
            data object Finished : DeleteAll()
        }

        sealed class CheckLicense : Event() {
            data object InProcess : CheckLicense()
            data class Failed(val failure: Failure) : CheckLicense()
            data object Finished : CheckLicense()
        }

        // Success is a separate member from Finished, so receiving Finished alone does not show
        // that unloading succeeded.
        sealed class UnloadAll : Event() {
            data object Started : UnloadAll()
            data object Success : UnloadAll()
            data object Finished : UnloadAll()
        }

        sealed class UnloadPhotos : Event() {
            data object InProcess : UnloadPhotos()
            data class Failed(val failure: Failure) : UnloadPhotos()
            data object Finished : UnloadPhotos()
        }
        // Exists holds the photos found, and Failed holds the error for this check.
        sealed class CheckUnsyncedPhotos : Event() {
            data object InProcess : CheckUnsyncedPhotos()
            data class Failed(val failure: Failure) : CheckUnsyncedPhotos()
            data class Exists(val photos: MutableList<RepairPhoto>) : CheckUnsyncedPhotos()
            data object Finished : CheckUnsyncedPhotos()
        }
    }
}
