/*
 * Defines the operate log list screen's events as two sealed hierarchies nested under one name:
 * progress notifications and bottom sheet requests. Long-running actions report a start state
 * (Started or InProcess) and a Finished state, while Fail carries a Failure.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto

/**
 * Neither nested sealed class extends this type, so an exhaustive when must be written over
 * Notification or BottomSheet separately.
 */
sealed class OperateListScreenEvent {
    // Уведомление о чем то
    sealed class Notification {
        /**
         * Fail is the only notification that carries data, and it has no paired state.
         */
        data class Fail(val failure: Failure) : Notification()

        sealed class CheckUnsyncedPhotos : Notification() {
            data object InProcess : CheckUnsyncedPhotos()
            data object Finished : CheckUnsyncedPhotos()
        }

        sealed class UnloadAll : Notification() {
            object Started : UnloadAll()
            object Finished : UnloadAll()
        }

        sealed class DeleteAll : Notification() {
            object Started : DeleteAll()
            object Finished : DeleteAll()
        }

        sealed class CheckLicense : Notification() {
            object InProcess : CheckLicense()
            object Finished : CheckLicense()
        }

        sealed class UnloadPhotos : Notification() {
            data object InProcess : UnloadPhotos()
            data object Finished : UnloadPhotos()
        }
        /**
         * Unload and Delete sit one level deeper than UnloadAll and DeleteAll, so a when over
         * Notification reaches them through OperateMenuItem.
         */
        sealed class OperateMenuItem : Notification() {
            sealed class Unload : OperateMenuItem() {
                object Started : Unload()
                object Finished : Unload()
            }

            sealed class Delete : OperateMenuItem() {
                object Started : Delete()
                object Finished : Delete()
            }
        }
    }

    // BottomSheet
    sealed class BottomSheet {
        data object ShowToolbarMenuOptions : BottomSheet()
        data object ShowSelectFilter : BottomSheet()
        /**
         * Carries the OperateLog the confirmation applies to.
         */
        data class ShowConfirmToDeleteOperate(val operate: OperateLog) : BottomSheet()
        data object ShowConfirmToDeleteAllOperateLogs : BottomSheet()
        data object ShowConfirmToUnloadAllOperates : BottomSheet()
        /**
         * Carries the photo list; nothing here rejects an empty list.
         */
        data class ShowConfirmToUnloadPhotos(val photos: List<OperatePhoto>) : BottomSheet()
    }
}
