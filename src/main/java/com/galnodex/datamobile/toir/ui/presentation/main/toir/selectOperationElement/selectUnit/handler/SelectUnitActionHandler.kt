/*
 * Turns each action from the unit selection screen into a navigation call, a view-model call or a
 * bottom-sheet request. handle dispatches on the action type. Navigation actions go through
 * Navigator, using route data built from the route destination and checklist log id fixed at
 * construction. Data actions go to SelectUnitViewModel. Show actions hand the host this handler
 * together with a BottomSheet event through onRequestBottomSheet. screenState is read at the
 * moment an action arrives, so unitGroupId and isSelectMode come from the state object at that
 * time.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitViewModel

class SelectUnitActionHandler(
    private val screenState: SelectUnitScreenState,
    private val viewModel: SelectUnitViewModel,
    private val navigator: Navigator,
    private val routeDestination: ToirRouteDestination,
    private val checklistLogId: String?,
    private val onRequestBottomSheet: (handler: SelectUnitActionHandler, event: SelectUnitScreenEvent.BottomSheet) -> Unit,
) : ScreenActionHandler<SelectUnitScreenAction> {

    override fun handle(action: SelectUnitScreenAction) {
        when (action) {

            is SelectUnitScreenAction.NavigateToFilterScreen ->
                navigateToFilterScreen(action.filter)

            is SelectUnitScreenAction.NavigateToNextScreen ->
                navigateToNextScreen(action.unitId, action.operationId)

            is SelectUnitScreenAction.NavigateToPreviousScreen ->
                navigateToPreviousScreen()

            is SelectUnitScreenAction.NavigateToSelectElementNode -> {
                // Opens node selection scoped to the tapped unit and the current unit group from
                // screenState, with the filter hidden and a skip button shown.
                // navigateToFilterScreen opens the same screen with group and unit left null, the
                // filter visible and no skip button.
                navigator.navigate(
                    AppDestinations.Main.Toir.SelectElementNode.data(
                        toirDestination = routeDestination,
                        checklistLogId = checklistLogId,
                        groupId = screenState.unitGroupId,
                        unitId = action.unitId,
                        isFilterVisible = false,
                        isSkipButtonVisible = true
                    )
                )
            }

            is SelectUnitScreenAction.NavigateToUnitCard ->
                navigator.navigate(
                    AppDestinations.Main.Books.Units.UnitCard.data(action.unitId)
                )

            is SelectUnitScreenAction.SelectUnitFromList ->
                viewModel.selectUnitFromList(action.unit)

            is SelectUnitScreenAction.ApplyFilter ->
                viewModel.applyToirElementFilter(action.filter)

            is SelectUnitScreenAction.UnloadAllImages ->
                viewModel.unloadImages()

            is SelectUnitScreenAction.HandleUnitItemClick -> {
                // In select mode, the tapped unit goes back to the previous screen as a ChooseUnit
                // result through navigateUp. Otherwise the view model handles the selection.
                if (screenState.isSelectMode) {
                    navigator.navigateUp(
                        NavigatorResult.ChooseUnit(action.unit)
                    )
                } else {
                    viewModel.selectUnitItem(action.unit)
                }
            }

            is SelectUnitScreenAction.ShowMenuItems -> {
                // menuItems is read from the view model when the action arrives and carried inside
                // the event. This handler is passed along with it.
                onRequestBottomSheet.invoke(
                    this,
                    SelectUnitScreenEvent.BottomSheet.ShowMenuItems(
                        viewModel.menuItems
                    )
                )
            }

            is SelectUnitScreenAction.ShowConfirmToUnloadAllImages -> {
                onRequestBottomSheet.invoke(
                    this,
                    SelectUnitScreenEvent.BottomSheet.ShowConfirmToUnloadAllImages
                )
            }

            is SelectUnitScreenAction.ShowSelectToirElementFilter -> {
                onRequestBottomSheet.invoke(
                    this,
                    SelectUnitScreenEvent.BottomSheet.ShowSelectToirElementFilter
                )
            }

            is SelectUnitScreenAction.ShowSelectUnit -> {
                // The units shown in this sheet come from the action itself, not from the view
                // model.
                onRequestBottomSheet.invoke(
                    this,
                    SelectUnitScreenEvent.BottomSheet.ShowSelectUnit(action.units)
                )
            }
        }
    }


    /**
     * Only UNIT_GROUPS and NODES open a screen; any other filter value does nothing here. Both
     * routes carry the route destination and checklist log id, so the chosen screen continues the
     * same flow.
     */
    private fun navigateToFilterScreen(filter: ToirElementFilter) {
        when (filter) {

            ToirElementFilter.UNIT_GROUPS -> {
                navigator.navigate(
                    AppDestinations.Main.Toir.SelectElementUnitGroup.data(routeDestination, checklistLogId)
                )
            }

            ToirElementFilter.NODES -> {
                navigator.navigate(
                    AppDestinations.Main.Toir.SelectElementNode.data(
                        toirDestination = routeDestination,
                        checklistLogId = checklistLogId,
                        groupId = null,
                        unitId = null,
                        isFilterVisible = true,
                        isSkipButtonVisible = false
                    )
                )
            }

            else -> {} // Do nothing
        }
    }

    /**
     * Pops the unit, node and unit group selection routes first, each with the flag set to true,
     * and only then navigates. This way the target screen is not stacked on top of the selection
     * chain.
     */
    private fun navigateToNextScreen(unitId: String, operationId: String) {
        navigator.popBackStack(AppDestinations.Main.Toir.SelectElementUnit.route, true)
        navigator.popBackStack(AppDestinations.Main.Toir.SelectElementNode.route, true)
        navigator.popBackStack(AppDestinations.Main.Toir.SelectElementUnitGroup.route, true)
        // All three targets get the same arguments: checklist log id, unit id, null in the third
        // position, and the operation id. For any other route destination the selection routes are
        // still popped, but no new screen is opened.
        when (routeDestination) {
            ToirRouteDestination.ENTER_OPERATE_TIME ->
                navigator.navigate(
                    AppDestinations.Main.Toir.EnterOperateTime.data(
                        checklistLogId, unitId, null, operationId
                    )
                )
            ToirRouteDestination.REGISTER_DEFECT ->
                navigator.navigate(
                    AppDestinations.Main.Toir.RegisterDefect.data(
                        checklistLogId, unitId, null, operationId
                    )
                )
            ToirRouteDestination.REPAIR ->
                navigator.navigate(
                    AppDestinations.Main.Toir.Repair.data(
                        checklistLogId, unitId, null, operationId
                    )
                )

            else -> {}
        }
    }

    /**
     * Goes back with no result attached, unlike the select-mode tap, which returns a ChooseUnit
     * result.
     */
    private fun navigateToPreviousScreen() {
        navigator.navigateUp()
    }
}
