/*
 * Declares the abstract contract for the view model behind the list of operate logs: the screen
 * state it exposes, the actions the screen can request, and the events it can report. The base
 * class is typed with the nested Event hierarchy, which ties this view model to exactly these
 * event kinds. Most event families follow one pattern, a start or in-process object followed by
 * Finished or, where a Failed class exists, a Failure. Events that carry data reuse the same model
 * types that the abstract methods accept.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view.OperateListItemMenuItem

/**
 * Concrete subclasses supply every member below; this class holds no state of its own.
 */
abstract class OperateListViewModel : AppViewModel<OperateListViewModel.Event>() {

    abstract val screenState: OperateListScreenState
    abstract fun init()
    abstract fun refreshOperateLogs()
    abstract fun requestCreateNewOperateLog()
    abstract fun requestOpenOperateLog(operate: OperateLog)
    abstract fun requestUnloadAllOperateLogs()
    /**
     * Takes the same list type that CheckUnsyncedPhotos.Exists carries.
     */
    abstract fun unloadPhotos(photos: List<OperatePhoto>)
    abstract fun deleteOperateLog(operateLog: OperateLog)
    abstract fun deleteAllOperateLogs()
    /**
     * Events for per-item menu actions are grouped under OperateMenuItem below.
     */
    abstract fun handleMenuItemSelect(operate: OperateLog, menuItem: OperateListItemMenuItem)
    abstract fun changeFilter(filter: DocListFilterStatus)

    /**
     * Each operation gets its own sealed family, so a when over a family can be exhaustive without
     * an else branch.
     */
    sealed class Event: VMEvent {
        sealed class CheckLicense: Event() {
            data object InProcess : CheckLicense()
            data object Finished : CheckLicense()
            data class Failed(val failure: Failure) : CheckLicense()
        }

        sealed class CheckUnsyncedPhotos: Event() {
            data object InProcess : CheckUnsyncedPhotos()
            /**
             * Carries the unsynced photos found during the check.
             */
            data class Exists(val photos: List<OperatePhoto>) : CheckUnsyncedPhotos()
            data class Failed(val failure: Failure) : CheckUnsyncedPhotos()
            data object Finished : CheckUnsyncedPhotos()
        }
        sealed class LoadOperates: Event() {
            data object InProcess : LoadOperates()
            /**
             * The loaded logs travel in the event itself.
             */
            data class Finished(val operates: List<OperateLog>) : LoadOperates()
            data class Failed(val failure: Failure) : LoadOperates()
        }
        data object CreateNewOperate: Event()
        sealed class UnloadPhotos: Event() {
            data object InProcess : UnloadPhotos()
            data object Finished : UnloadPhotos()
            data class Failed(val failure: Failure) : UnloadPhotos()
        }
        sealed class DeleteAll: Event() {
            data object Started : DeleteAll()
            data object Finished : DeleteAll()
        }
        sealed class UnloadAll: Event() {
            data object Started : UnloadAll()
            data object Finished : UnloadAll()
        }
        data class OpenOperate(val operate: OperateLog): Event()
        sealed class OperateMenuItem: Event() {
            // Delete ***********************************************************
            sealed class Delete: OperateMenuItem() {
                /**
                 * Holds the log to confirm, the same type that deleteOperateLog accepts.
                 */
                data class ConfirmDelete(val operate: OperateLog) : Delete()
                data object Started : Delete()
                data object Finished : Delete()
            }
            // Unload ***********************************************************
            sealed class Unload: OperateMenuItem() {
                data object Started : Unload()
                data object Finished : Unload()
            }
        }
        // Carries the new filter, the same type that changeFilter accepts.
        data class FilterChanged(val filter: DocListFilterStatus): Event()
        // Not tied to any one operation family; it carries only the Failure.
        data class Fail(val failure: Failure): Event()
    }
}
