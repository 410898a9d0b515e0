/*
 * Turns each action from the defect registration screen into a view-model call, a navigation step,
 * a location request or a callback that opens a bottom sheet or shows a notification. Several
 * branches call handle again with a follow-up action, so one user action can pass through two
 * branches. Finishing with location is split into two steps: RequestFinish starts the location
 * request, and the defect is finished only when ApplyReceivedLocation arrives with the location.
 * The handler keeps no state of its own and reads the values in screenState at the moment each
 * action is handled.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler

import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectViewModel

/** Обработчик событий экрана операции регистрации дефекта. */
class RegisterDefectActionHandler(
    private val screenState: RegisterDefectScreenState,
    private val viewModel: RegisterDefectViewModel,
    private val navigator: Navigator,
    private val activity: AppActivity,
    private val settingsManager: SettingsManager,
    private val onRequestBottomSheet: (
        RegisterDefectActionHandler,
        RegisterDefectScreenEvent.BottomSheet
    ) -> Unit,
    private val onRequestNotification: (RegisterDefectScreenEvent.Notification) -> Unit
) : ScreenActionHandler<RegisterDefectScreenAction> {

    /**
     * Each branch reads screenState afresh. A branch that calls handle again goes back into this
     * same when, and no such chain loops, because none of the follow-up actions calls handle.
     */
    override fun handle(action: RegisterDefectScreenAction) {
        when (action) {
            RegisterDefectScreenAction.Init -> viewModel.init()
            RegisterDefectScreenAction.NavigateUp -> navigator.navigateUp()
            RegisterDefectScreenAction.Exit -> navigator.navigateUp()
            RegisterDefectScreenAction.RequestFinish -> {
                // With the location setting on, the defect is not finished here: only the progress
                // notification and the location request start, and finishDefect runs later in the
                // ApplyReceivedLocation branch. With the setting off, the defect is finished at
                // once with no location.
                if (settingsManager.toir.isUseLocation) {
                    handle(RegisterDefectScreenAction.StartGettingLocation)
                } else {
                    viewModel.finishDefect(
                        screenState.selectedDefectType,
                        screenState.description,
                        screenState.comment
                    )
                }
            }

            // Unlike finishDefect, the draft save also passes checklistLogId.
            RegisterDefectScreenAction.HandleBackPressed -> {
                // Сохранить как черновик
                viewModel.updateDefect(
                    defectType = screenState.selectedDefectType,
                    description = screenState.description,
                    comment = screenState.comment,
                    checklistLogId = screenState.checklistLogId,
                )
                // The save is requested before leaving, so the screen is left even if the user has
                // not finished the defect.
                navigator.navigateUp()
            }

            RegisterDefectScreenAction.StartGettingLocation -> {
                // The InProcess notification is sent before the request starts, and the
                // HideLocationProgress branch later replaces it with Finished.
                onRequestNotification(RegisterDefectScreenEvent.Notification.Location.InProcess)
                activity.startGettingLocation()
            }

            // Stopping the location request also leaves the screen instead of finishing the
            // defect.
            RegisterDefectScreenAction.StopGettingLocation -> {
                activity.stopGettingLocation()
                navigator.navigateUp()
            }

            RegisterDefectScreenAction.HideLocationProgress -> {
                onRequestNotification(RegisterDefectScreenEvent.Notification.Location.Finished)
            }

            is RegisterDefectScreenAction.ApplyReceivedLocation ->
                viewModel.finishDefect(
                    screenState.selectedDefectType,
                    screenState.description,
                    screenState.comment,
                    action.location
                )

            is RegisterDefectScreenAction.HandleNodeImageClick ->
                if (screenState.images.isNotEmpty())
                    // When images are already held in screenState, they are shown at once, tagged
                    // with the node book source. Otherwise the click goes to the view model with
                    // only the node id.
                    handle(
                        RegisterDefectScreenAction.ShowImages(
                            screenState.images,
                            action.nodeId,
                            ExchangeItemSource.BookItem.NodeBook
                        )
                    )
                else
                    viewModel.handleNodeImageClick(action.nodeId)

            is RegisterDefectScreenAction.HandleUnitImageClick ->
                if (screenState.images.isNotEmpty())
                    // The same rule as for node images, but the images are tagged with the unit
                    // book source.
                    handle(
                        RegisterDefectScreenAction.ShowImages(
                            screenState.images,
                            action.unitId,
                            ExchangeItemSource.BookItem.UnitBook
                        )
                    )
                else
                    viewModel.handleUnitImageClick(action.unitId)

            is RegisterDefectScreenAction.ShowImages ->
                onRequestBottomSheet(
                    this, RegisterDefectScreenEvent.BottomSheet.ShowImages(
                        images = action.images,
                        itemId = action.itemId,
                        imageSource = action.imageSource
                    )
                )

            is RegisterDefectScreenAction.RequestCreatePhoto -> {
                // The view model supplies the file that the camera will write to. A later
                // CreatePhoto action is handled separately.
                val file = viewModel.getFileToTakePicture(action.id, action.imageSource)
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        action.context, "com.galnodex.datamobile.toir.fileprovider", file
                    )
                } else {
                    Uri.fromFile(file)
                }
                // Hands the URI to the launcher carried by the action, which starts the camera.
                action.intent.launch(uri)
            }

            is RegisterDefectScreenAction.CreatePhoto ->
                viewModel.createPhoto(action.id, action.imageSource)

            // A null list counts as empty, so both cases show the DefectTypesIsEmpty notification
            // instead of the selection sheet.
            RegisterDefectScreenAction.RequestShowSelectDefectType -> {
                if (screenState.defectTypes?.isNotEmpty() == true) {
                    handle(RegisterDefectScreenAction.ShowSelectDefectType)
                } else {
                    onRequestNotification(RegisterDefectScreenEvent.Notification.DefectTypesIsEmpty)
                }
            }

            // Every bottom-sheet request passes this handler along with the event, so the code
            // that receives it gets the handler too.
            RegisterDefectScreenAction.ShowEditComment ->
                onRequestBottomSheet(this, RegisterDefectScreenEvent.BottomSheet.ShowEditComment)

            RegisterDefectScreenAction.ShowEditDescription ->
                onRequestBottomSheet(this, RegisterDefectScreenEvent.BottomSheet.ShowEditDescription)

            RegisterDefectScreenAction.ShowSelectDefectType ->
                onRequestBottomSheet(this, RegisterDefectScreenEvent.BottomSheet.ShowSelectDefectType)

            is RegisterDefectScreenAction.RequestShowBlockedFailure ->
                onRequestBottomSheet(
                    this,
                    RegisterDefectScreenEvent.BottomSheet.ShowBlockedFailure(action.failure)
                )

            else -> Unit
        }
    }
}
