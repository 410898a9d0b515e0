/*
 * Declares the contract for a view model behind a paged list of checklist documents: a screen
 * state, a paging flow of documents, and requests to open, unload, complete and filter documents
 * and to unload photos. Outcomes are reported as values of the nested Event hierarchy, which the
 * AppViewModel base is typed to. Most operations get their own sealed group with InProcess and
 * Finished states and usually a failure case, so a `when` over a group is exhaustive and needs no
 * else branch.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.paging.PagingData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import kotlinx.coroutines.flow.Flow

/**
 * Passing its own nested Event as the type argument limits the events this view model can send to
 * that hierarchy.
 */
abstract class ChecklistDocumentsViewModel : AppViewModel<ChecklistDocumentsViewModel.Event>() {
    sealed class Event : VMEvent {
        sealed class CheckLicense : Event() {
            data object InProcess : CheckLicense()
            data object Finished : CheckLicense()
            data class Failed(val failure: Failure) : CheckLicense()
        }
        sealed class CheckUnsyncedPhotos : Event() {
            data object InProcess : CheckUnsyncedPhotos()
            data object Finished : CheckUnsyncedPhotos()
            /**
             * Carries a List<ChecklistPhoto>, the same type unloadPhotos accepts.
             */
            data class Exists(val photos: List<ChecklistPhoto>) : CheckUnsyncedPhotos()
            data class Failed(val failure: Failure) : CheckUnsyncedPhotos()
        }
        sealed class GetCompletedDocsToUnload : Event() {
            data object InProcess : GetCompletedDocsToUnload()
            data object NoDocumentsForUnload : GetCompletedDocsToUnload()
            data object Finished : GetCompletedDocsToUnload()
            data class Failed(val failure: Failure) : GetCompletedDocsToUnload()
        }
        sealed class UnloadCompletedDocs : Event() {
            data object InProcess : UnloadCompletedDocs()
            data object Finished : UnloadCompletedDocs()
            /**
             * Unlike the sibling groups, this Failed is an object with no Failure, so observers
             * get no failure detail for it.
             */
            data object Failed : UnloadCompletedDocs()
        }
        sealed class UnloadPhotos : Event() {
            data object InProcess : UnloadPhotos()
            data object Finished : UnloadPhotos()
            data class Failed(val failure: Failure) : UnloadPhotos()
        }
        sealed class DocMenuItem : Event() {
            sealed class Unload : DocMenuItem() {
                data object InProcess : Unload()
                data object Finished : Unload()
                /**
                 * Carries the document along with the failure, so a handler knows which document
                 * the failed unload concerns.
                 */
                data class FailWithCommitComplete(val failure: Failure, val doc: ChecklistDoc) : Unload()
            }
        }
        sealed class CompleteDoc : Event() {
            data object InProcess : CompleteDoc()
            data object Finished : CompleteDoc()
        }
        /**
         * Carries a List<ChecklistDoc>, the same type requestUnloadDocs accepts.
         */
        data class NeedUnloadDocs(val docs: List<ChecklistDoc>) : Event()
        data class OpenDoc(val document: ChecklistDoc) : Event()
        data class FilterChanged(val filter: ChecklistDocListFilterStatus) : Event()
        /**
         * A failure that belongs to none of the operation groups above.
         */
        data class Fail(val failure: Failure) : Event()
    }

    abstract fun initialize()
    abstract val screenState: ChecklistDocumentsScreenState
    /**
     * Emits PagingData for use by a paging adapter or lazy list.
     */
    abstract val documentsPagerFlow: Flow<PagingData<ChecklistDoc>>
    abstract fun requestOpenDoc(doc: ChecklistDoc)
    abstract fun performNextStep()
    abstract fun requestUnloadDoc(doc: ChecklistDoc, needCompleteOnFail: Boolean)
    abstract fun requestUnloadDocs(docs: List<ChecklistDoc>)
    abstract fun requestUnloadAllCompletedDocs()
    abstract fun unloadPhotos(photos: List<ChecklistPhoto>)
    abstract fun changeFilter(filter: ChecklistDocListFilterStatus)
    abstract fun setCompletedDocStatus(doc: ChecklistDoc)
}
