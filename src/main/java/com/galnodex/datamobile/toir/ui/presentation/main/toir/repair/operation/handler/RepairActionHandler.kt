/*
 * Turns each repair screen action into a call on the repair view model, a navigation step, a
 * bottom sheet request or a notification. Decisions read the shared screen state only when an
 * action is handled. Several branches route one action into another by calling handle again, so
 * that logic stays in one branch. Location use defers the view model's first init until a location
 * is applied. The composable factory at the end builds one handler per composition and fills the
 * navigator, activity and settings from composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler

import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.content.FileProvider
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairViewModel

/**
 * The bottom sheet callback also receives this handler, so a sheet can send its own actions back
 * through handle.
 */
class RepairActionHandler(
    private val screenState: RepairScreenState,
    private val viewModel: RepairViewModel,
    private val navigator: Navigator,
    private val activity: AppActivity,
    private val settingsManager: SettingsManager,
    private val onRequestBottomSheet: (RepairActionHandler, RepairScreenEvent.BottomSheet) -> Unit,
    private val onRequestNotification: (RepairScreenEvent.Notification) -> Unit,
) : ScreenActionHandler<RepairScreenAction> {
    /**
     * Branches that call handle recursively pass a concrete follow-up action, so each chain ends
     * after one or two steps.
     */
    override fun handle(action: RepairScreenAction) {
        when (action) {
            is RepairScreenAction.Init -> {
                // The first Init starts the screen and any later Init reloads instead; wasInit is
                // read from the view model, so it survives as long as that view model does.
                if (!viewModel.wasInit) {
                    // With location use on, init is not called here: it runs in
                    // ApplyReceivedLocation once setLocation has stored the location.
                    if (settingsManager.toir.isUseLocation) {
                        handle(RepairScreenAction.StartGettingLocation)
                    } else {
                        viewModel.init()
                    }
                } else {
                    handle(RepairScreenAction.Reload)
                }
            }

            is RepairScreenAction.Reload -> {
                viewModel.reload()
            }

            is RepairScreenAction.NavigateChecklistDoc -> {
                // Opened as a checklist of this repair. Unit and node are null when no repair doc is
                // loaded.
                navigator.navigate(
                    AppDestinations.Main.Toir.ChecklistDoc.data(
                        docId = action.doc.id,
                        isFromRepair = true,
                        repairUnitId = screenState.repairDoc?.unitId,
                        repairNodeId = screenState.repairDoc?.nodeId
                    )
                )
            }

            is RepairScreenAction.StartGettingLocation -> {
                // The in-process notification is sent before location requests start, so the
                // progress shows even if a result comes back at once.
                onRequestNotification(RepairScreenEvent.Notification.Location.InProcess)
                activity.startGettingLocation()
            }

            is RepairScreenAction.StopGettingLocation -> {
                // Stopping the location search also leaves the screen, so cancelling the wait
                // closes repair entry rather than opening it without a location.
                activity.stopGettingLocation()
                navigator.navigateUp()
            }

            is RepairScreenAction.HideLocationProgress -> {
                onRequestNotification(RepairScreenEvent.Notification.Location.Finished)
            }

            is RepairScreenAction.ApplyReceivedLocation -> {
                // setLocation must run before init so that init already sees the location.
                viewModel.setLocation(action.location)
                viewModel.init()
            }

            is RepairScreenAction.NavigateSelectDefect -> {
                // The unit and node ids come from the loaded repair doc's unit and node objects,
                // and both are passed as null when no repair doc is loaded.
                navigator.navigate(
                    AppDestinations.Main.ChooseDefectLog.data(
                        unitId = screenState.repairDoc?.unit?.id,
                        nodeId = screenState.repairDoc?.node?.id
                    )
                )
            }

            is RepairScreenAction.NavigateUp -> {
                navigator.navigateUp()
            }

            is RepairScreenAction.RequestShowSelectRepairTypes -> {
                // An empty repair type list shows a notification instead of opening an empty
                // picker sheet.
                if (screenState.repairTypes.isEmpty()) {
                    onRequestNotification(RepairScreenEvent.Notification.RepairTypesIsEmpty)
                } else {
                    handle(RepairScreenAction.ShowSelectRepairTypes)
                }
            }

            is RepairScreenAction.TakeToWork -> {
                viewModel.takeToWork()
            }

            is RepairScreenAction.CompleteRepair -> {
                // The type, defect log, comment and checklists are read from the screen state when
                // the action is handled; the flag false is the plain completion path.
                viewModel.completeRepair(
                    repairType = screenState.selectedRepairType,
                    defectLog = screenState.selectedDefectLog,
                    comment = screenState.comment,
                    checklistDocs = screenState.checklistDocs,
                    isConfirmWithoutChecklists = false
                )
            }

            is RepairScreenAction.CompleteRepairWithoutChecklists -> {
                // Same call as CompleteRepair but with the flag true, used after the user confirms
                // completing without checklists.
                viewModel.completeRepair(
                    repairType = screenState.selectedRepairType,
                    defectLog = screenState.selectedDefectLog,
                    comment = screenState.comment,
                    checklistDocs = screenState.checklistDocs,
                    isConfirmWithoutChecklists = true
                )
            }

            is RepairScreenAction.ApplyComment -> {
                viewModel.applyComment(action.comment)
            }

            is RepairScreenAction.ChangeRepairType -> {
                viewModel.changeRepairType(action.repairType)
            }

            is RepairScreenAction.SelectRepairType -> {
                viewModel.applyRepairType(action.repairType)
            }

            is RepairScreenAction.RequestChangeRepairType -> {
                // A new repair type is applied at once only when there are no checklist docs;
                // otherwise a confirmation sheet that carries the chosen type is shown first.
                if (screenState.checklistDocs.isEmpty()) {
                    viewModel.applyRepairType(action.repairType)
                } else {
                    handle(RepairScreenAction.ShowConfirmChangeRepairTypeWithDeletingChecklists(action.repairType))
                }
            }

            is RepairScreenAction.ChangeMaterialQty -> {
                viewModel.updateMaterialQty(
                    action.materialDetail,
                    action.qty
                )
            }

            is RepairScreenAction.HandleNodeImageClick -> {
                // When images are already loaded they are shown in a sheet tagged as node book
                // images; with an empty list the click goes to the view model. For example, three
                // loaded images and node id 7 open the sheet with those three images and item id
                // 7.
                if (screenState.images.isNotEmpty()) {
                    handle(
                        RepairScreenAction.ShowImages(
                            images = screenState.images,
                            itemId = action.nodeId,
                            imageSource = ExchangeItemSource.BookItem.NodeBook
                        )
                    )
                } else {
                    viewModel.handleNodeImageClick(action.nodeId)
                }
            }

            is RepairScreenAction.HandleUnitImageClick -> {
                // Same rule as node clicks, but the sheet is tagged with the unit book source and
                // the unit id.
                if (screenState.images.isNotEmpty()) {
                    handle(
                        RepairScreenAction.ShowImages(
                            images = screenState.images,
                            itemId = action.unitId,
                            imageSource = ExchangeItemSource.BookItem.UnitBook
                        )
                    )
                } else {
                    viewModel.handleUnitImageClick(action.unitId)
                }
            }

            is RepairScreenAction.ShowImages -> {
                onRequestBottomSheet(
                    this,
                    RepairScreenEvent.BottomSheet.ShowImages(
                        action.images,
                        action.itemId,
                        action.imageSource
                    )
                )
            }

            is RepairScreenAction.RequestCreatePhoto -> {
                // The view model supplies the target file for the given id and source, and the
                // camera launcher gets a uri for it.
                val photoFile = viewModel.getFileToTakePicture(action.id, action.imageSource)
                val intent = action.intent
                // On API 24 and above a content uri from FileProvider is used, and the authority
                // string must match a provider the app declares, or getUriForFile throws. Older
                // versions use a plain file uri.
                val uri =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            action.context,
                            "com.galnodex.datamobile.toir.fileprovider",
                            photoFile
                        )
                    } else {
                        Uri.fromFile(photoFile)
                    }
                intent.launch(uri!!)
            }

            is RepairScreenAction.CreatePhoto -> {
                // Runs after the capture as its own action, with the same id and source that were
                // used to get the file.
                viewModel.createPhoto(action.id, action.imageSource)
            }

            is RepairScreenAction.ShowConfirmChangeRepairTypeWithDeletingChecklists -> {
                // This sheet only carries the chosen repair type; the choice is applied by
                // whatever action the sheet sends back through this handler.
                onRequestBottomSheet(
                    this,
                    RepairScreenEvent.BottomSheet.ShowConfirmChangeRepairTypeWithDeletingChecklists(
                        repairType = action.repairType
                    )
                )
            }

            is RepairScreenAction.ShowConfirmCompleteRepairWithoutChecklists -> {
                onRequestBottomSheet(
                    this,
                    RepairScreenEvent.BottomSheet.ShowConfirmCompleteRepairWithoutChecklists
                )
            }

            is RepairScreenAction.ShowInputComment -> {
                onRequestBottomSheet(
                    this,
                    RepairScreenEvent.BottomSheet.ShowInputComment
                )
            }

            is RepairScreenAction.ShowInputMaterialDetailQty -> {
                onRequestBottomSheet(
                    this,
                    RepairScreenEvent.BottomSheet.ShowInputMaterialDetailQty(action.materialDetail)
                )
            }

            is RepairScreenAction.ShowSelectRepairTypes -> {
                onRequestBottomSheet(
                    this,
                    RepairScreenEvent.BottomSheet.ShowSelectRepairTypes
                )
            }

            is RepairScreenAction.RequestShowBlockedFailure -> {
                // The failure object is passed to the sheet unchanged.
                onRequestBottomSheet(
                    this,
                    RepairScreenEvent.BottomSheet.ShowBlockedFailure(action.failure)
                )
            }

            is RepairScreenAction.NavigateSelectMaterials -> {
                // With no repair doc loaded, nothing happens, because material selection needs the
                // doc id.
                screenState.repairDoc?.let { repairDoc ->
                    navigator.navigate(
                        AppDestinations.Main.Toir.Repair.SelectMaterials.data(repairDoc.id)
                    )
                }
            }
        }
    }
}

/**
 * Обработчик действий пользователя
 */
@Composable
fun rememberRepairActionHandler(
    screenState: RepairScreenState,
    viewModel: RepairViewModel,
    navigator: Navigator = LocalNavigator.current,
    activity: AppActivity = LocalActivity.current,
    manager: SettingsManager = LocalSettingsManager.current,
    onRequestBottomSheet: (RepairActionHandler, RepairScreenEvent.BottomSheet) -> Unit,
    onRequestNotification: (RepairScreenEvent.Notification) -> Unit
) = remember {
    // remember has no keys, so the handler keeps the arguments it got on first composition; later
    // screen state, view model or callbacks passed in are ignored, and only changes inside the
    // same screen state object are seen when handle reads it.
    RepairActionHandler(
        screenState = screenState,
        viewModel = viewModel,
        navigator = navigator,
        activity = activity,
        settingsManager = manager,
        onRequestBottomSheet = onRequestBottomSheet,
        onRequestNotification = onRequestNotification
    )
}
