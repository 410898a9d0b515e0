/*
 * Defines the abstract contract for a defect-log list view model: a screen state, commands for
 * loading, filtering, opening, creating, deleting and unloading defects and their photos, and the
 * closed set of events it may emit. Each innermost nested event group pairs a start or in-process
 * case with a Finished case, and some groups also have a Failed case, so observers can follow each
 * operation's progress.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view.DefectListItemMenuItem

/**
 * Using Event as AppViewModel's type argument limits this view model's events to the sealed
 * hierarchy below, so a `when` over them can be exhaustive.
 */
abstract class DefectListViewModel : AppViewModel<DefectListViewModel.Event>() {
    abstract val screenState: DefectListScreenState

    abstract fun deleteAllDefects()
    abstract fun deleteDefect(defect: DefectLog)
    /**
     * The parameter has the same list type as the payload of CheckUnsyncedPhotos.Exists.
     */
    abstract fun unloadPhotos(photos: List<DefectPhoto>)

    abstract fun refreshDefects()
    abstract fun init()

    /**
     * Subclasses pair the chosen menu item with the target defect; the DefectMenuItem event group
     * covers the unload and delete outcomes.
     */
    abstract fun handleMenuItemSelect(defect: DefectLog, menuItem: DefectListItemMenuItem)
    /**
     * FilterChanged carries the same DocListFilterStatus type back to observers.
     */
    abstract fun changeFilter(filter: DocListFilterStatus)

    abstract fun requestOpenDefect(defect: DefectLog)
    abstract fun requestCreateNewDefect()

    abstract fun requestUnloadAllDefects()

    sealed class Event : VMEvent {
        // Load defects events
        sealed class LoadDefects : Event() {
            data object InProcess : LoadDefects()
            /**
             * Finished carries the loaded list, and Failed carries the Failure instead of any
             * list.
             */
            data class Finished(val defects: List<DefectLog>) : LoadDefects()
            data class Failed(val failure: Failure) : LoadDefects()
        }

        // Other events
        data class OpenDefect(val defect: DefectLog) : Event()
        data object CreateNewDefect : Event()
        // A general failure that belongs to none of the grouped operations.
        data class Fail(val failure: Failure) : Event()
        data class FilterChanged(val filter: DocListFilterStatus) : Event()

        // Check license events
        sealed class CheckLicense : Event() {
            data object InProcess : CheckLicense()
            data object Finished : CheckLicense()
            data class Failed(val failure: Failure) : CheckLicense()
        }

        // Check unsync photos events
        sealed class CheckUnsyncedPhotos : Event() {
            data object InProcess : CheckUnsyncedPhotos()
            /**
             * Exists reports the photos found, apart from the payload-free Finished.
             */
            data class Exists(val photos: List<DefectPhoto>) : CheckUnsyncedPhotos()
            data object Finished : CheckUnsyncedPhotos()
            data class Failed(val failure: Failure) : CheckUnsyncedPhotos()
        }

        // Unload photos events
        sealed class UnloadPhotos : Event() {
            data object InProcess : UnloadPhotos()
            data object Finished : UnloadPhotos()
            data class Failed(val failure: Failure) : UnloadPhotos()
        }

        // Delete all defects events
        sealed class DeleteAll : Event() {
            data object Started : DeleteAll()
            data object Finished : DeleteAll()
        }

        // Unload all defects events
        sealed class UnloadAll : Event() {
            data object Started : UnloadAll()
            data object Finished : UnloadAll()
        }

        // DefectMenuItem events
        sealed class DefectMenuItem : Event() {
            sealed class Unload : DefectMenuItem() {
                data object Started : Unload()
                data object Finished : Unload()
            }

            sealed class Delete : DefectMenuItem() {
                data object Started : Delete()
                data object Finished : Delete()
                /**
                 * ConfirmDelete carries the defect awaiting confirmation, separate from the
                 * Started and Finished progress cases.
                 */
                data class ConfirmDelete(val defect: DefectLog) : Delete()
            }
        }
    }
}
