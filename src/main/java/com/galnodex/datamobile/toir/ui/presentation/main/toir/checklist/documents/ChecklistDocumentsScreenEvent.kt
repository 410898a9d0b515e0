/*
 * Defines the one-off UI events of the checklist documents screen as two separate sealed
 * hierarchies. Notification carries progress states for license checks, completing and unloading
 * documents, and unsynced photos, plus a general failure. BottomSheet carries requests to open
 * sheets along with the documents, photos or failure they show. Neither hierarchy extends the
 * outer class, so a `when` over either one stays exhaustive on its own cases only.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto

sealed class ChecklistDocumentsScreenEvent {

    // Notifications
    sealed class Notification {
        /**
         * Progress is reported by stateless objects, and a Failure is carried only when the
         * license check fails.
         */
        sealed class CheckLicense : Notification() {
            data object InProcess : CheckLicense()
            data object Finished : CheckLicense()
            data class Failed(val failure: Failure) : CheckLicense()
        }
        /**
         * NoDocumentsForUnload is a separate case from Finished, so an empty result can be told
         * apart from a completed lookup.
         */
        sealed class GetCompletedDocsToUnload : Notification() {
            data object NoDocumentsForUnload : GetCompletedDocsToUnload()
            data object InProcess : GetCompletedDocsToUnload()
            data object Finished : GetCompletedDocsToUnload()
        }
        sealed class CompleteDoc : Notification() {
            data object InProcess : CompleteDoc()
            data object Finished : CompleteDoc()
        }
        sealed class UnloadDoc : Notification() {
            data object Started : UnloadDoc()
            data object Finished : UnloadDoc()
        }
        sealed class CheckUnsyncedPhotos : Notification() {
            data object InProcess : CheckUnsyncedPhotos()
            data object Finished : CheckUnsyncedPhotos()
        }
        sealed class UnloadPhotos : Notification() {
            data object InProcess : UnloadPhotos()
            data object Finished : UnloadPhotos()
        }
        sealed class UnloadCompletedDocs : Notification() {
            data object InProcess : UnloadCompletedDocs()
            data object Finished : UnloadCompletedDocs()
            /**
             * Unlike CheckLicense.Failed, this Failed carries no Failure, so the cause is not
             * passed along.
             */
            data object Failed : UnloadCompletedDocs()
        }
        data class Fail(val failure: Failure) : Notification()
    }

    // Bottom sheets:
    sealed class BottomSheet {
        data object ShowSelectFilter : BottomSheet()
        /**
         * Carries the document and a Failure together, so the sheet receives both the error and
         * the document it concerns.
         */
        data class ShowCommitCompleteUnloadDoc(
            val doc: ChecklistDoc,
            val failure: Failure
        ) : BottomSheet()

        /**
         * The type does not require the photo list to be non-empty.
         */
        data class ShowConfirmToUnloadPhotos(
            val photos: List<ChecklistPhoto>
        ) : BottomSheet()

        data class ShowUnloadCompletedDocs(
            val docs: List<ChecklistDoc>
        ) : BottomSheet()
    }

}
