/*
 * Turns each checklist documents screen action into exactly one outgoing call: a ViewModel method
 * for loading, filtering, unloading and status work, a navigator call that opens one document by
 * id, or the bottom sheet callback. Each sheet request passes this handler together with a
 * BottomSheet event built from the action's data. The handler holds no state of its own, so the
 * effect of any action, and of the order of actions, rests with the ViewModel and the callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsViewModel

/**
 * Handler for actions on the Checklist Documents screen.
 *
 * Handles user actions by delegating to the ViewModel, the navigator or the bottom sheet callback.
 *
 * @property viewModel ViewModel for checklist documents screen
 * @property navigator Navigator for screen navigation
 * @property onRequestBottomSheet Lambda for showing bottom sheets
 */
class ChecklistDocumentsActionHandler(
    private val viewModel: ChecklistDocumentsViewModel,
    private val navigator: Navigator,
    private val onRequestBottomSheet: (
        ChecklistDocumentsActionHandler,
        ChecklistDocumentsScreenEvent.BottomSheet
    ) -> Unit
) : ScreenActionHandler<ChecklistDocumentsScreenAction> {

    /**
     * Branches return nothing and check no preconditions; for example, an empty photo or document
     * list is forwarded as it is.
     */
    override fun handle(action: ChecklistDocumentsScreenAction) {
        when (action) {
            is ChecklistDocumentsScreenAction.Init -> {
                viewModel.initialize()
            }

            is ChecklistDocumentsScreenAction.ShowConfirmToUnloadPhotos -> {
                // The first callback argument is this handler, and the action's photos become the
                // photos argument of the sheet event.
                onRequestBottomSheet(
                    this,
                    ChecklistDocumentsScreenEvent.BottomSheet.ShowConfirmToUnloadPhotos(
                        photos = action.photos
                    )
                )
            }

            is ChecklistDocumentsScreenAction.UnloadPhotos -> {
                viewModel.unloadPhotos(action.photos)
            }

            is ChecklistDocumentsScreenAction.SetFilter -> {
                viewModel.changeFilter(action.filter)
            }

            is ChecklistDocumentsScreenAction.ShowSelectFilter -> {
                // this@ChecklistDocumentsActionHandler is the same instance as plain this in the
                // other sheet branches, and the filter sheet event carries no data.
                onRequestBottomSheet(
                    this@ChecklistDocumentsActionHandler,
                    ChecklistDocumentsScreenEvent.BottomSheet.ShowSelectFilter
                )
            }

            is ChecklistDocumentsScreenAction.RequestOpenDoc -> {
                // A request hands the whole document to the ViewModel, while OpenDoc below
                // bypasses the ViewModel and navigates with only the id.
                viewModel.requestOpenDoc(action.doc)
            }

            is ChecklistDocumentsScreenAction.OpenDoc -> {
                // The second route argument is the constant false for every document opened from
                // this branch.
                navigator.navigate(AppDestinations.Main.Toir.ChecklistDoc.data(action.id, false))
            }

            is ChecklistDocumentsScreenAction.RequestUnloadDoc -> {
                // needCompleteOnFail goes from the action to the ViewModel without being read
                // here.
                viewModel.requestUnloadDoc(action.doc, action.needCompleteOnFail)
            }

            is ChecklistDocumentsScreenAction.SetCompletedDocStatus -> {
                viewModel.setCompletedDocStatus(action.doc)
            }

            is ChecklistDocumentsScreenAction.ShowCommitCompleteUnloadDoc -> {
                onRequestBottomSheet(
                    this,
                    ChecklistDocumentsScreenEvent.BottomSheet.ShowCommitCompleteUnloadDoc(
                        doc = action.doc,
                        failure = action.failure
                    )
                )
            }

            // This branch matches by equality instead of with is, so this action is a single
            // object with no fields.
            ChecklistDocumentsScreenAction.PerformNextStep -> {
                viewModel.performNextStep()
            }

            is ChecklistDocumentsScreenAction.RequestUnloadDocs -> {
                viewModel.requestUnloadDocs(docs = action.docs)
            }

            is ChecklistDocumentsScreenAction.RequestUnloadAllCompletedDocs -> {
                // Unlike the branch above, no list is passed, so which documents count as
                // completed is left to the ViewModel.
                viewModel.requestUnloadAllCompletedDocs()
            }

            is ChecklistDocumentsScreenAction.ShowUnloadCompletedDocs -> {
                onRequestBottomSheet(
                    this,
                    ChecklistDocumentsScreenEvent.BottomSheet.ShowUnloadCompletedDocs(
                        docs = action.docs
                    )
                )
            }
        }
    }
}
