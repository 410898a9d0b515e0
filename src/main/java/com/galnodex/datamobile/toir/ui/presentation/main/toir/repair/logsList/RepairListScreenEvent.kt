/*
 * Defines the one-off events of the repair list screen in two sealed families: notifications that
 * report failures or the progress of long operations, and requests to open a bottom sheet. Most
 * operations have InProcess and Finished states, so a receiver can show and hide progress around
 * each step.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto

// Ui Событие. Одноразовое
sealed class RepairListScreenEvent {
    /**
     * Notification is nested in RepairListScreenEvent but does not extend it, so receivers match
     * on Notification itself.
     */
    sealed class Notification {
        data class Fail(val failure: Failure) : Notification()

        sealed class CheckUnsyncedPhotos : Notification() {
            data object InProcess : CheckUnsyncedPhotos()
            data object Finished : CheckUnsyncedPhotos()
        }

        sealed class CheckLicense : Notification() {
            data object InProcess : CheckLicense()
            data object Finished : CheckLicense()
        }

        sealed class UnloadAll : Notification() {
            data object InProcess : UnloadAll()
            data object Finished : UnloadAll()
            /**
             * Success is separate from Finished, so Finished alone does not mean the unload
             * succeeded.
             */
            data object Success : UnloadAll()
        }

        sealed class DeleteAll : Notification() {
            data object InProcess : DeleteAll()
            data object Finished : DeleteAll()
        }

        sealed class UnloadPhotos : Notification() {
            data object InProcess : UnloadPhotos()
            data object Finished : UnloadPhotos()
        }

        /**
         * Reports progress for actions on a single repair, apart from the bulk DeleteAll and
         * UnloadAll.
         */
        sealed class RepairMenuItem : Notification() {
            sealed class Delete : RepairMenuItem() {
                data object InProcess : Delete()
                data object Finished : Delete()
            }

            sealed class Unload : RepairMenuItem() {
                data object InProcess : Unload()
                data object Finished : Unload()
            }
        }
    }

    sealed class BottomSheet {
        /**
         * Carries the photos awaiting confirmation, so the sheet acts on exactly this list.
         */
        data class ShowConfirmToUnloadPhotos(val photos: List<RepairPhoto>) :
            BottomSheet()

        data class ShowConfirmToDeleteRepair(val repair: RepairDoc) : BottomSheet()
        data object ShowSelectFilter : BottomSheet()
        data object ShowToolbarMenuOptions : BottomSheet()
        data object ShowConfirmToDeleteAll : BottomSheet()
        data object ShowConfirmToUnloadAll : BottomSheet()
    }
}
