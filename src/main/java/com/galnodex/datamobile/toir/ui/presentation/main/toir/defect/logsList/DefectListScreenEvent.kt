/*
 * Defines the closed set of screen events for a defect log list: Notification values report
 * progress or failure of operations, and BottomSheet values request a particular sheet. Each
 * operation except Fail has an InProcess/Finished pair, so a consumer can show and then clear a
 * progress state for it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto

sealed class DefectListScreenEvent {

    /**
     * Notification and BottomSheet are only nested here and do not extend DefectListScreenEvent,
     * so a when over the outer type does not cover them; each is matched as its own sealed root.
     */
    sealed class Notification {
        data class Fail(val failure: Failure) : Notification()

        sealed class CheckLicense : Notification() {
            data object InProcess : CheckLicense()
            data object Finished : CheckLicense()
        }
        sealed class DeleteAll : Notification() {
            data object InProcess : DeleteAll()
            data object Finished : DeleteAll()
        }
        sealed class CheckUnsyncedPhotos : Notification() {
            data object InProcess : CheckUnsyncedPhotos()
            data object Finished : CheckUnsyncedPhotos()
        }
        sealed class UnloadAll : Notification() {
            data object InProcess : UnloadAll()
            data object Finished : UnloadAll()
        }
        sealed class UnloadPhotos : Notification() {
            data object InProcess : UnloadPhotos()
            data object Finished : UnloadPhotos()
        }
        /**
         * Groups the operations on a single defect, kept apart from the list-wide DeleteAll and
         * UnloadAll.
         */
        sealed class DefectMenuItem : Notification() {
            sealed class Delete : DefectMenuItem() {
                data object InProcess : Delete()
                data object Finished : Delete()
            }
            sealed class Unload : DefectMenuItem() {
                data object InProcess : Unload()
                data object Finished : Unload()
            }
        }
    }

    sealed class BottomSheet {
        data object ShowSelectFilter : BottomSheet()
        data object ShowConfirmToUnloadAllDefects : BottomSheet()
        data object ShowConfirmToDeleteAllDefects : BottomSheet()
        data object ShowToolbarMenuOptions : BottomSheet()
        /**
         * These two carry their target, either the defect or the photos, for the confirmation
         * sheet to act on.
         */
        data class ShowConfirmToDeleteDefect(val defect: DefectLog) : BottomSheet()
        data class ShowConfirmToUnloadPhotos(val photos: List<DefectPhoto>) : BottomSheet()
    }

}
