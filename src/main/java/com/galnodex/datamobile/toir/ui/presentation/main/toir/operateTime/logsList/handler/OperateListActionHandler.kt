/*
 * Routes each operate-log list screen action to one of three targets: the view model, the
 * navigator or a bottom-sheet callback. The view model handles loading, refreshing, filtering,
 * menu choices, deletion and unloading. The navigator goes back, or opens the select-group and
 * enter-time screens using the screen state's checklist log id. The confirmation, menu and filter
 * sheets are requested through the callback. The handler keeps no state of its own beyond these
 * collaborators.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel

/**
 * The bottom-sheet callback receives this handler along with the event, so whatever shows the
 * sheet can send the user's choice back in as another action through handle.
 */
class OperateListActionHandler(
    private val viewModel: OperateListViewModel,
    private val navigator: Navigator,
    private val screenState: OperateListScreenState,
    private val onRequestBottomSheet: (
        OperateListActionHandler, OperateListScreenEvent.BottomSheet
    ) -> Unit

) : ScreenActionHandler<OperateListScreenAction> {

    /**
     * Used as an expression with no else branch, this when must cover every action type, so a new
     * action will not compile until it gets a branch here.
     */
    override fun handle(action: OperateListScreenAction) = when (action) {

        OperateListScreenAction.Init -> viewModel.init()

        // Navigation actions
        OperateListScreenAction.HandleBackPressed -> navigator.navigateUp()

        // Navigate to creating new operate
        OperateListScreenAction.NavigateCreateNewOperate -> navigator.navigate(
            AppDestinations.Main.Toir.SelectElementUnitGroup.data(
                ToirRouteDestination.ENTER_OPERATE_TIME,
                screenState.checklistLogId
            )
        )

        // Request navigation to create new operate
        OperateListScreenAction.RequestNavigateCreateNewOperate -> viewModel.requestCreateNewOperateLog()

        // Refresh and Init are separate actions; both only forward to the view model, which owns
        // loading the logs.
        OperateListScreenAction.RefreshOperateLogs -> viewModel.refreshOperateLogs()

        // Filter actions
        is OperateListScreenAction.ChangeFilter -> viewModel.changeFilter(action.filter)

        is OperateListScreenAction.HandleMenuItemSelect -> viewModel.handleMenuItemSelect(
            action.operate, action.menuItem
        )

        is OperateListScreenAction.RequestOpenOperate -> viewModel.requestOpenOperateLog(action.operate)
        is OperateListScreenAction.DeleteOperate -> viewModel.deleteOperateLog(action.operate)
        // These pair with the ShowConfirm actions below: the Show actions only open a confirmation
        // sheet, while these two hand the actual bulk work to the view model.
        OperateListScreenAction.UnloadAll -> viewModel.requestUnloadAllOperateLogs()
        OperateListScreenAction.DeleteAll -> viewModel.deleteAllOperateLogs()

        is OperateListScreenAction.OpenOperate -> navigator.navigate(
            AppDestinations.Main.Toir.EnterOperateTime.data(
                screenState.checklistLogId, null, null, action.id
            )
        )

        // Bottom sheet events
        is OperateListScreenAction.ShowConfirmToDeleteOperate -> onRequestBottomSheet(
            this, OperateListScreenEvent.BottomSheet.ShowConfirmToDeleteOperate(action.operate)
        )

        // Object events carry no data; the events built with an argument carry the operate or
        // photos that the follow-up action will need.
        OperateListScreenAction.ShowConfirmToUnloadAllOperates -> onRequestBottomSheet(
            this, OperateListScreenEvent.BottomSheet.ShowConfirmToUnloadAllOperates
        )

        OperateListScreenAction.ShowConfirmToDeleteAllOperateLogs -> onRequestBottomSheet(
            this, OperateListScreenEvent.BottomSheet.ShowConfirmToDeleteAllOperateLogs

        )
        // Toolbar menu and filter selection use the same callback as the confirmations, so one
        // receiver decides how every sheet is shown.
        OperateListScreenAction.ShowToolbarMenuOptions -> onRequestBottomSheet(
            this, OperateListScreenEvent.BottomSheet.ShowToolbarMenuOptions
        )
        OperateListScreenAction.ShowSelectFilter -> onRequestBottomSheet(
            this, OperateListScreenEvent.BottomSheet.ShowSelectFilter
        )

        is OperateListScreenAction.ShowConfirmToUnloadPhotos -> onRequestBottomSheet(
            this, OperateListScreenEvent.BottomSheet.ShowConfirmToUnloadPhotos(action.photos)
        )
        is OperateListScreenAction.UnloadPhotos -> viewModel.unloadPhotos(action.photos)
    }
}
