/*
 * Routes each action from the enter-operate-time screen to the view model, the navigator, the
 * activity's location service, or to the two callbacks that show bottom sheets and notifications.
 * Finishing an operate log depends on a location setting. With it on, the handler first shows an
 * in-process notification and starts getting a location. The log is then finished later, when an
 * ApplyReceivedLocation action brings that location back. Several branches call handle again with
 * another action, so each shared step lives in a single branch.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler

import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel

/**
 * Keeps no state of its own; the selected measure, value, comment, measures and images are read
 * from screenState each time an action is handled. onRequestBottomSheet has this handler as its
 * receiver, so the caller's callback can reach the handler directly.
 */
class EnterOperateTimeActionHandler(
    private val screenState: EnterOperateTimeScreenState,
    private val viewModel: EnterOperateTimeViewModel,
    private val navigator: Navigator,
    private val activity: AppActivity,
    private val settingsManager: SettingsManager,
    private val onRequestBottomSheet: EnterOperateTimeActionHandler.(bottomSheet: EnterOperateTimeScreenEvent.BottomSheet) -> Unit,
    private val onRequestNotification: (notification: EnterOperateTimeScreenEvent.Notification) -> Unit
) : ScreenActionHandler<EnterOperateTimeScreenAction> {
    /**
     * Runs synchronously. Actions that reuse another branch, such as StartGettingLocation,
     * ShowSelectMeasure and ShowImages, go through a recursive handle call.
     */
    override fun handle(action: EnterOperateTimeScreenAction) {
        when (action) {
            EnterOperateTimeScreenAction.Init -> viewModel.init()
            EnterOperateTimeScreenAction.NavigateUp -> navigator.navigateUp()

            // With location on, the log is not finished here. The ApplyReceivedLocation branch
            // finishes it and reads the same three screen values again at that later moment, so
            // edits made in between are included.
            EnterOperateTimeScreenAction.RequestFinish -> {
                if (settingsManager.toir.isUseLocation)
                    handle(EnterOperateTimeScreenAction.StartGettingLocation)
                else
                    viewModel.finishOperateLog(
                        measure = screenState.selectedMeasure,
                        value = screenState.operateValue,
                        comment = screenState.comment
                    )
            }

            // The current measure, value and comment are saved through updateOperateLog before
            // leaving, so backing out keeps the edits without finishing the log.
            EnterOperateTimeScreenAction.HandleBackPressed -> {
                viewModel.updateOperateLog(
                    measure = screenState.selectedMeasure,
                    value = screenState.operateValue,
                    comment = screenState.comment
                )
                navigator.navigateUp()
            }

            EnterOperateTimeScreenAction.ShowInputOperateTime -> onRequestBottomSheet(
                EnterOperateTimeScreenEvent.BottomSheet.ShowInputOperateTime
            )

            EnterOperateTimeScreenAction.ShowInputComment -> onRequestBottomSheet(
                EnterOperateTimeScreenEvent.BottomSheet.ShowInputComment
            )

            is EnterOperateTimeScreenAction.ApplyReceivedLocation -> viewModel.finishOperateLog(
                measure = screenState.selectedMeasure,
                value = screenState.operateValue,
                comment = screenState.comment,
                location = action.location,
            )

            // Only raises the Finished notification; location updates keep running unless
            // StopGettingLocation is handled.
            EnterOperateTimeScreenAction.HideLocationProgress -> onRequestNotification(
                EnterOperateTimeScreenEvent.Notification.Location.Finished
            )

            // The in-process notification is raised before the request starts, so progress is
            // visible while the activity waits for a location.
            EnterOperateTimeScreenAction.StartGettingLocation -> {
                onRequestNotification(
                    EnterOperateTimeScreenEvent.Notification.Location.InProcess
                )
                activity.startGettingLocation()
            }

            // Cancelling location also leaves the screen. Unlike HandleBackPressed, no
            // updateOperateLog call is made here.
            EnterOperateTimeScreenAction.StopGettingLocation -> {
                activity.stopGettingLocation()
                navigator.navigateUp()
            }

            is EnterOperateTimeScreenAction.ShowImages -> {
                onRequestBottomSheet(
                    EnterOperateTimeScreenEvent.BottomSheet.ShowImages(
                        images = action.images,
                        itemId = action.itemId,
                        imageSource = action.imageSource
                    )
                )
            }

            is EnterOperateTimeScreenAction.RequestCreatePhoto -> {
                // The view model supplies the target file for this item id and image source. The
                // picture launcher is given a Uri pointing at that file.
                val file = viewModel.getFileToTakePicture(action.id, action.imageSource)
                action.intent.launch(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            action.context, "com.galnodex.datamobile.toir.fileprovider", file
                        )
                    } else {
                        Uri.fromFile(file)
                    }
                )
            }

            is EnterOperateTimeScreenAction.CreatePhoto -> viewModel.createPhoto(
                action.id,
                action.imageSource
            )

            EnterOperateTimeScreenAction.RequestShowSelectMeasure -> {
                // A null list and an empty list both produce the MeasureListIsEmpty notification
                // instead of opening an empty picker.
                if (!screenState.measures.isNullOrEmpty()) {
                    handle(EnterOperateTimeScreenAction.ShowSelectMeasure)
                } else {
                    onRequestNotification(EnterOperateTimeScreenEvent.Notification.MeasureListIsEmpty)
                }
            }

            EnterOperateTimeScreenAction.ShowSelectMeasure -> onRequestBottomSheet(
                EnterOperateTimeScreenEvent.BottomSheet.ShowSelectMeasure
            )

            is EnterOperateTimeScreenAction.HandleNodeImageClick -> {
                // If screenState already holds images, they are shown in a sheet tagged NodeBook
                // with the node id. Otherwise the view model handles the click. The same images
                // list is also checked by the unit branch.
                if (screenState.images.isNotEmpty()) {
                    handle(
                        EnterOperateTimeScreenAction.ShowImages(
                            images = screenState.images,
                            itemId = action.nodeId,
                            imageSource = ExchangeItemSource.BookItem.NodeBook
                        )
                    )
                } else {
                    viewModel.handleNodeImageClick(action.nodeId)
                }
            }

            is EnterOperateTimeScreenAction.HandleUnitImageClick -> {
                // Same rule as the node click, but tagged UnitBook and keyed by the unit id.
                if (screenState.images.isNotEmpty()) {
                    handle(
                        EnterOperateTimeScreenAction.ShowImages(
                            images = screenState.images,
                            itemId = action.unitId,
                            imageSource = ExchangeItemSource.BookItem.UnitBook
                        )
                    )
                } else {
                    viewModel.handleUnitImageClick(action.unitId)
                }
            }

            is EnterOperateTimeScreenAction.RequestShowBlockedFailure -> {
                // The failure from the action is passed to the sheet unchanged.
                onRequestBottomSheet(
                    EnterOperateTimeScreenEvent.BottomSheet.ShowBlockedFailure(action.failure)
                )
            }
        }
    }
}
