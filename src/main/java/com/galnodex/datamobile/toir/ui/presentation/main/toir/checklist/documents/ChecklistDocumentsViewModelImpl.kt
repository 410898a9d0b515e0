/*
 * Drives the checklist documents screen: a paged list of documents filtered by a status group, a
 * short queue of startup checks, license-gated opening and unloading of documents, unloading of
 * photos and marking documents completed. Every outcome reaches the UI only through sendEvent,
 * mostly as an InProcess event followed by Finished or Failed. The current filter is shared state:
 * changeFilter writes it, and the pager's source factory reads it on every refresh. The startup
 * queue advances only through performNextStep, which checkCompletedDocs, unloadDocs and a refused
 * license in requestUnloadDocs call to move on.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithChecklist
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.sources.pager.ListPagerAdapter
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckAppLicenseAccessForOperationUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocsByFilterListUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosGetter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class ChecklistDocumentsViewModelImpl(
    private val checklistDocDbRepository: ChecklistDocDbRepository,
    private val checkAppLicenseAccessUseCase: CheckAppLicenseAccessForOperationUseCase,
    private val getChecklistDocsByFilterListUseCase: GetChecklistDocsByFilterListUseCase,
    private val checklistDocUnloader: ChecklistDocUnloader,
    private val checklistDocStatusByDocIdUpdater: ChecklistDocStatusByDocIdUpdater,
    private val logger: Logger,
    private val unsyncedChecklistPhotosGetter: UnsyncedChecklistPhotosGetter,
    private val checklistPhotosUnloader: ChecklistPhotosUnloader,
) : ChecklistDocumentsViewModel() {

    /**
     * Startup checks still to run, in order; the head is the step being run and is dropped only
     * after it completes.
     */
    private val stepsList         : MutableList<StepType>    = mutableListOf()
    /**
     * Starts as IN_WORK, so the first page load and the initial FilterChanged event both use that
     * group.
     */
    private var filter            : ChecklistDocListFilterStatus = ChecklistDocListFilterStatus.IN_WORK
    /**
     * Prefix put before every log line written here.
     */
    override  val componentName   : String                   = "Документы чеклистов =>"
    /**
     * Handed to the document unloader in both single and batch unloads; it is not collected in
     * this class.
     */
    private val progressListenerFlow = MutableSharedFlow<LoadingProgress>()

    /**
     * Emits the current filter first, then queues the checks and starts the first one.
     */
    override fun initialize() {
        launchOnMain {
            sendEvent(Event.FilterChanged(this@ChecklistDocumentsViewModelImpl.filter))
            fillSteps()
            performNextStep()
        }
    }

    /**
     * Appends rather than replaces, so a second initialize would queue both steps again.
     */
    private fun fillSteps() {
        stepsList.apply {
            add(StepType.CHECK_COMPLETED_DOCS)
            add(StepType.CHECK_UNSYNCED_PHOTOS)
        }
    }

    /**
     * Does nothing once the list is empty. A step is removed only after runStep returns, and a
     * step that finishes without calling performNextStep leaves the rest of the queue waiting for
     * a later call.
     */
    override fun performNextStep() {
        stepsList.firstOrNull()?.let {
            launchOnMain {
                runStep(it)
                stepsList.remove(it)
            }
        }
    }

    private suspend fun runStep(step: StepType) {
        when(step) {
            StepType.CHECK_COMPLETED_DOCS -> checkCompletedDocs()
            StepType.CHECK_UNSYNCED_PHOTOS -> checkUnsyncedPhotos()
        }
    }

    /**
     * The field is set before refresh so the new paging source is built with the new filter's
     * statuses; FilterChanged is sent only after the refresh is requested.
     */
    override fun changeFilter(filter: ChecklistDocListFilterStatus) {
        logger.writeUserActionIfEnabled("$componentName Фильтр изменён на: $filter")
        this.filter = filter
        launchOnMain {
            refreshDocs()
            sendEvent(Event.FilterChanged(filter))
        }
    }

    /**
     * Finished is sent on every success, and Exists follows only when the getter returned at least
     * one photo; an empty list yields Finished alone.
     */
    private suspend fun checkUnsyncedPhotos() {
        sendEvent(Event.CheckUnsyncedPhotos.InProcess)

        withIo {
            unsyncedChecklistPhotosGetter.run()
        }.fold(
            onLeft = {
                logger.writeActionIfEnabled("$componentName Ошибка получения несинхронизированных фото по причине: $it")
                sendEvent(Event.CheckUnsyncedPhotos.Failed(it))
            },
            onRight = {
                sendEvent(Event.CheckUnsyncedPhotos.Finished)
                if (it.isNotEmpty()) sendEvent(Event.CheckUnsyncedPhotos.Exists(it))
            }
        )
    }

    /**
     * Unloads exactly the photos passed in; neither the document list nor the unsynced-photo check
     * is refreshed afterwards.
     */
    override fun unloadPhotos(photos: List<ChecklistPhoto>) {
        launchOnMain {
            sendEvent(Event.UnloadPhotos.InProcess)

            withIo {
                checklistPhotosUnloader.run(photos)
            }.fold(
                onLeft = {
                    logger.writeActionIfEnabled("$componentName Ошибка выгрузки фотографий по причине: $it")
                    sendEvent(Event.UnloadPhotos.Failed(it))
                },
                onRight = {
                    sendEvent(Event.UnloadPhotos.Finished)
                }
            )
        }
    }

    /**
     * Built from filter during construction, which already holds IN_WORK because it is declared
     * above.
     */
    override val screenState: ChecklistDocumentsScreenState = createChecklistDocumentsScreenState(filter)

    // Pages are requested by the statuses that belong to the currently selected filter
    private val documentsPagerAdapter: PagerAdapter<ChecklistDocDbEntityWithChecklist> = ListPagerAdapter(
        150,
        150,
        viewModelScope,
    ) {
        // This lambda runs for each new paging source, so it picks up whatever filter holds at
        // that moment.
        checklistDocDbRepository.getPagingSource(
            getDocStatusesByDocListStatus(filter)
        )
    }

    /**
     * Entities are mapped to ChecklistDoc before cachedIn, so the cached pages already hold the
     * mapped models and are shared across collectors within viewModelScope.
     */
    override val documentsPagerFlow: Flow<PagingData<ChecklistDoc>> = documentsPagerAdapter.flow
        .map { pagingData -> pagingData.map { it.fromDbEntity() } }
        .cachedIn(viewModelScope)

    /**
     * Invalidates the current source so the factory above builds a new one.
     */
    private fun refreshDocs() = documentsPagerAdapter.refresh()

    private fun getDocStatusesByDocListStatus(
        status: ChecklistDocListFilterStatus
    ): List<ChecklistDocStatus> {
        // Exhaustive over the filter values: IN_WORK covers three document statuses, COMPLETED
        // only one.
        return when (status) {
            ChecklistDocListFilterStatus.IN_WORK -> listOf(
                ChecklistDocStatus.NEW,
                ChecklistDocStatus.VIEWED,
                ChecklistDocStatus.IN_WORK)
            ChecklistDocListFilterStatus.COMPLETED -> listOf(
                ChecklistDocStatus.COMPLETED)
        }
    }

    /**
     * The open event is sent only after the license check succeeds; on failure only
     * CheckLicense.Failed is sent.
     */
    override fun requestOpenDoc(doc: ChecklistDoc) {
        logger.writeUserActionIfEnabled("$componentName Нажат документ: " + doc.id)

        launchOnMain {
            checkLicense {
                sendEvent(Event.OpenDoc(doc))
            }
        }
    }

    /**
     * needCompleteOnFail only changes which event a failed unload sends.
     */
    override fun requestUnloadDoc(doc: ChecklistDoc, needCompleteOnFail: Boolean) {
        logger.writeUserActionIfEnabled("$componentName Выгрузка документа: ${doc.id}")

        launchOnMain {
            checkLicense {
                unloadDoc(doc, needCompleteOnFail)
            }
        }
    }

    /**
     * On success the list is refreshed and the unsynced-photo check runs again directly, outside
     * the step queue.
     */
    private suspend fun unloadDoc(doc: ChecklistDoc, needCompleteOnFail: Boolean) {
        sendEvent(Event.DocMenuItem.Unload.InProcess)

        withIo {
            checklistDocUnloader.run(progressListenerFlow, doc)
        }.fold(
            onLeft = {
                logger.writeActionIfEnabled("$componentName Не удалось выгрузить документ ${doc.id} по причине: $it")
                if (needCompleteOnFail) {
                    // Carries the document so the receiver gets it along with the failure.
                    sendEvent(Event.DocMenuItem.Unload.FailWithCommitComplete(it, doc))
                } else {
                    sendEvent(Event.Fail(it))
                }
            },
            onRight = {
                sendEvent(Event.DocMenuItem.Unload.Finished)
                refreshDocs()
                checkUnsyncedPhotos()
            }
        )
    }

    /**
     * Queries completed documents itself, independent of the filter currently shown.
     */
    override fun requestUnloadAllCompletedDocs() {
        launchOnMain {
            sendEvent(Event.GetCompletedDocsToUnload.InProcess)

            withIo {
                getChecklistDocsByFilterListUseCase.run(
                    GetChecklistDocsByFilterListUseCase.Params(
                        ChecklistDocListFilterStatus.COMPLETED
                    )
                )
            }.fold(
                onLeft = {
                    sendEvent(Event.GetCompletedDocsToUnload.Failed(it))
                },
                onRight = {
                    sendEvent(Event.GetCompletedDocsToUnload.Finished)
                    if (it.isEmpty()) {
                        sendEvent(Event.GetCompletedDocsToUnload.NoDocumentsForUnload)
                    } else {
                        // Goes through requestUnloadDocs, so the license is checked again in a new
                        // coroutine.
                        requestUnloadDocs(it)
                    }
                }
            )
        }
    }

    /**
     * A refused license still calls performNextStep so the startup queue moves on; on success that
     * call is left to unloadDocs.
     */
    override fun requestUnloadDocs(docs: List<ChecklistDoc>) {
        logger.writeUserActionIfEnabled("$componentName Выгрузка документов: ${docs.size} шт.")

        launchOnMain {
            checkLicense(
                onFailure = { performNextStep() },
                onSuccess = { unloadDocs(docs) }
            )
        }
    }

    private suspend fun unloadDocs(docs: List<ChecklistDoc>) {
        sendEvent(Event.UnloadCompletedDocs.InProcess)

        // Stops at the first document that failed; its previous status is restored
        val isAllDocsUnloaded = docs.all { doc ->
            val oldStatus = doc.status

            // Documents are unloaded one at a time; a Right carries the unloader's Boolean, and a
            // false also stops the loop but without restoring the status. Example: for three
            // documents where the second returns Left, the first stays unloaded, the second gets
            // its old status back, the third is never tried and Failed is sent.
            when (val result = withIo { checklistDocUnloader.run(progressListenerFlow, doc) }) {
                is Either.Left -> {
                    // The result of restoring the status is not checked.
                    setDocStatus(doc.id, oldStatus)
                    false
                }
                is Either.Right -> result.b
            }
        }

        if (isAllDocsUnloaded) {
            sendEvent(Event.UnloadCompletedDocs.Finished)
        } else {
            sendEvent(Event.UnloadCompletedDocs.Failed)
        }
        // Runs after either outcome, followed by the next startup step.
        refreshDocs()
        performNextStep()
    }

    /**
     * Marks the document COMPLETED; the list is refreshed whether or not the update succeeded.
     */
    override fun setCompletedDocStatus(doc: ChecklistDoc) {
        launchOnMain {
            sendEvent(Event.CompleteDoc.InProcess)

            setDocStatus(doc.id, ChecklistDocStatus.COMPLETED).fold(
                onLeft = {
                    sendEvent(Event.Fail(it))
                },

                onRight = {
                    sendEvent(Event.CompleteDoc.Finished)
                })

            refreshDocs()
        }
    }

    /**
     * Runs the updater on the IO context and returns its result unchanged.
     */
    private suspend fun setDocStatus(
        docId: String, status: ChecklistDocStatus
    ): Either<Failure, Int> {
       return withIo { checklistDocStatusByDocIdUpdater.run(docId, status) }
    }

    /**
     * When completed documents exist, the queue does not advance here; it waits for a later
     * performNextStep, such as the one in unloadDocs. A query failure or an empty result moves
     * straight to the next step.
     */
    private suspend fun checkCompletedDocs() {
        withIo {
            getChecklistDocsByFilterListUseCase.run(
                GetChecklistDocsByFilterListUseCase.Params(
                    ChecklistDocListFilterStatus.COMPLETED
                )
            )
        }.fold(
            onLeft = { performNextStep() },
            onRight = { docs ->
                if (docs.isNotEmpty()) {
                    sendEvent(Event.NeedUnloadDocs(docs))
                } else {
                    performNextStep()
                }
            }
        )
    }

    /**
     * Sends InProcess, then either Failed and the optional onFailure, or Finished and onSuccess;
     * with no onFailure a refused license just ends the action.
     */
    private suspend fun checkLicense(
        onFailure: (suspend () -> Unit)? = null,
        onSuccess: suspend () -> Unit
    ) {
        sendEvent(Event.CheckLicense.InProcess)

        withIo {
            checkAppLicenseAccessUseCase.run()
        }.fold(
            onLeft = {
                sendEvent(Event.CheckLicense.Failed(it))
                onFailure?.invoke()
            },
            onRight = {
                sendEvent(Event.CheckLicense.Finished)
                onSuccess()
            }
        )
    }

    /**
     * The order of use comes from fillSteps, not from the order declared here.
     */
    private enum class StepType {
        CHECK_COMPLETED_DOCS,
        CHECK_UNSYNCED_PHOTOS
    }
}
