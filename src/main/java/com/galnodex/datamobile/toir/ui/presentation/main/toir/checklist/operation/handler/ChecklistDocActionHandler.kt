/*
 * Routes every action of the checklist-document screen to the view model, the navigator, the
 * activity's location tracking, the screen state or the two event callbacks, all synchronously.
 * Some actions re-enter handle with another action: ShowNext becomes StartGettingLocation when
 * location use is on, and a node or unit image click becomes ShowNodeImages or ShowUnitImages once
 * images are in the screen state. With location on, the step is not committed by ShowNext itself;
 * only a later ApplyReceivedLocation, carrying the form data and the location, commits it. Input
 * actions only replace the form data in screen state, and nothing is written until ShowNext.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler

import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocViewModel

/**
 * The bottom-sheet callback receives this handler along with each event, so the code that shows
 * the sheet also gets a reference to this handler.
 */
class ChecklistDocActionHandler(
    private val viewModel: ChecklistDocViewModel,
    private val navigator: Navigator,
    private val screenState: ChecklistDocScreenState,
    private val settingsManager: SettingsManager,
    private val activity: AppActivity,
    private val onRequestBottomSheet: (ChecklistDocActionHandler, ChecklistDocScreenEvent.BottomSheet) -> Unit,
    private val onRequestNotification: (ChecklistDocScreenEvent.Notification) -> Unit
) : ScreenActionHandler<ChecklistDocScreenAction> {

    /**
     * Recursive handle calls run on the same call stack before the outer call returns, so a
     * derived action is fully handled before control goes back to the caller.
     */
    override fun handle(action: ChecklistDocScreenAction) {
        when (action) {
            ChecklistDocScreenAction.Init -> {
                viewModel.init()
            }

            ChecklistDocScreenAction.Exit -> {
                navigator.navigateUp()
            }

            ChecklistDocScreenAction.RequestFirstStep -> {
                viewModel.requestFirstStep()
            }

            ChecklistDocScreenAction.ShowNext -> {
                // When there is no step form data, ShowNext does nothing: no location request and
                // no commit.
                screenState.stepFormData?.let { formData ->
                    if (settingsManager.toir.isUseLocation) {
                        // Only the location request starts here; the current form data is not
                        // passed on, so the matching ApplyReceivedLocation must bring its own copy
                        // in action.data.
                        handle(ChecklistDocScreenAction.StartGettingLocation)
                    } else {
                        // Without location use, the step is committed at once, with no location
                        // argument.
                        viewModel.writeLogAndCommitStep(stepFormData = formData)
                    }
                }
            }

            ChecklistDocScreenAction.ShowPrevious -> {
                viewModel.requestPreviousStep()
            }

            ChecklistDocScreenAction.RequestLastLogStep -> {
                viewModel.requestLastLogStep()
            }

            is ChecklistDocScreenAction.ApplyReceivedLocation -> {
                // This is the second half of the location path: the step is written only when the
                // received location arrives together with its form data.
                viewModel.writeLogAndCommitStep(
                    stepFormData = action.data,
                    location = action.location
                )
            }

            ChecklistDocScreenAction.StartGettingLocation -> {
                // The in-process notification is shown before tracking starts. It is replaced only
                // by HideLocationProgress, which shows Location.Finished; StopGettingLocation
                // stops tracking without changing the notification.
                onRequestNotification(ChecklistDocScreenEvent.Notification.Location.InProcess)
                activity.startGettingLocation()
            }

            ChecklistDocScreenAction.StopGettingLocation -> {
                activity.stopGettingLocation()
            }

            is ChecklistDocScreenAction.InputStringValue -> {
                // All four input actions do the same thing: the whole form data is replaced with
                // the one in the action, whatever its value type.
                screenState.updateStepFormData(action.formData)
            }

            is ChecklistDocScreenAction.InputIntValue -> {
                screenState.updateStepFormData(action.formData)
            }

            is ChecklistDocScreenAction.InputFloatValue -> {
                screenState.updateStepFormData(action.formData)
            }

            is ChecklistDocScreenAction.InputBooleanValue -> {
                screenState.updateStepFormData(action.formData)
            }

            ChecklistDocScreenAction.HideLocationProgress -> {
                onRequestNotification(ChecklistDocScreenEvent.Notification.Location.Finished)
            }

            is ChecklistDocScreenAction.HandleNodeImageClick -> {
                // With no images loaded yet, the view model handles the click by node id.
                // Otherwise the images already in screen state are shown at once, with no new
                // request. Unit clicks check the same images list.
                if (screenState.images.isEmpty()) {
                    viewModel.handleNodeImageClick(action.nodeId)
                } else {
                    handle(
                        ChecklistDocScreenAction.ShowNodeImages(
                            images = screenState.images,
                            itemId = action.nodeId
                        )
                    )
                }
            }

            is ChecklistDocScreenAction.HandleUnitImageClick -> {
                if (screenState.images.isEmpty()) {
                    viewModel.handleUnitImageClick(action.unitId)
                } else {
                    handle(
                        ChecklistDocScreenAction.ShowUnitImages(
                            images = screenState.images,
                            itemId = action.unitId
                        )
                    )
                }
            }

            is ChecklistDocScreenAction.ShowOperationImages -> {
                onRequestBottomSheet(
                    this, ChecklistDocScreenEvent.BottomSheet.ShowOperationImages(
                        images = action.images,
                        operationId = action.operationId
                    )
                )
            }

            is ChecklistDocScreenAction.ShowNodeImages -> {
                onRequestBottomSheet(
                    this, ChecklistDocScreenEvent.BottomSheet.ShowNodeImages(
                        images = action.images,
                        itemId = action.itemId
                    )
                )
            }

            is ChecklistDocScreenAction.ShowUnitImages -> {
                onRequestBottomSheet(
                    this, ChecklistDocScreenEvent.BottomSheet.ShowUnitImages(
                        images = action.images,
                        itemId = action.itemId
                    )
                )
            }

            is ChecklistDocScreenAction.RequestCreatePhoto -> {
                // The view model picks the target file from the item id and the image source; the
                // camera writes the photo into that file.
                val fileToTakePicture = viewModel.getFileToTakePicture(action.id, action.imageSource)
                // From API 24 on, file:// URIs can't be shared with the camera app, so a content URI is used
                val photoURI: Uri = if (Build.VERSION.SDK_INT >= 24) {
                    // FileProvider requires this authority to match a provider declared in the app
                    // manifest, and the file must lie in one of that provider's configured paths,
                    // or getUriForFile throws.
                    FileProvider.getUriForFile(
                        action.context,
                        "com.galnodex.datamobile.toir.fileprovider",
                        fileToTakePicture
                    )
                } else {
                    Uri.fromFile(fileToTakePicture)
                }
                // The URI goes to the launcher held by the action; this handler does not receive
                // the camera result.
                action.intent.launch(photoURI)
            }

            is ChecklistDocScreenAction.CreateNodePhoto -> {
                // Only the id is forwarded here; the three Create*Photo actions differ only in
                // which view-model method they call.
                viewModel.createNodePhoto(action.id)
            }

            is ChecklistDocScreenAction.CreateUnitPhoto -> {
                viewModel.createUnitPhoto(action.id)
            }

            is ChecklistDocScreenAction.CreateOperationPhoto -> {
                viewModel.createOperationPhoto(action.id)
            }

            is ChecklistDocScreenAction.RequestShowBlockedFailure -> {
                onRequestBottomSheet(
                    this, ChecklistDocScreenEvent.BottomSheet.ShowBlockedFailure(
                        action.failure
                    )
                )
            }

            ChecklistDocScreenAction.ShowSelectOpenDocStep -> {
                onRequestBottomSheet(
                    this, ChecklistDocScreenEvent.BottomSheet.ShowSelectOpenDocStep
                )
            }

            is ChecklistDocScreenAction.ShowInputFloatValue -> {
                onRequestBottomSheet(
                    this, ChecklistDocScreenEvent.BottomSheet.ShowInputFloatValue(
                        action.formData
                    )
                )
            }

            is ChecklistDocScreenAction.ShowInputIntValue -> {
                onRequestBottomSheet(
                    this, ChecklistDocScreenEvent.BottomSheet.ShowInputIntValue(
                        action.formData
                    )
                )
            }

            is ChecklistDocScreenAction.ShowInputStringValue -> {
                onRequestBottomSheet(
                    this, ChecklistDocScreenEvent.BottomSheet.ShowInputStringValue(
                        action.formData
                    )
                )
            }

            ChecklistDocScreenAction.OpenRepairDocList -> {
                // If there is no current step log, the list opens with a null checklistLogId. The
                // defect and operate lists below take the same id.
                navigator.navigate(
                    AppDestinations.Main.Toir.RepairsList.data(
                        checklistLogId = screenState.currentStepLog?.id
                    )
                )
            }

            ChecklistDocScreenAction.OpenDefectLogList -> {
                navigator.navigate(
                    AppDestinations.Main.Toir.DefectsList.data(
                        checklistLogId = screenState.currentStepLog?.id
                    )
                )
            }

            ChecklistDocScreenAction.OpenOperateLogList -> {
                navigator.navigate(
                    AppDestinations.Main.Toir.OperatesList.data(
                        checklistLogId = screenState.currentStepLog?.id
                    )
                )
            }
        }
    }

}
