/*
 * Maps each screen action to one side effect: a ViewModel call for item selection and filter
 * changes, a navigation call for back, next and filter routes, or the bottom sheet callback for
 * the filter picker. The routeDestination and checklistLogId fixed at construction go into every
 * route this class opens. The filter sheet request passes this handler itself along with the
 * event. NavigateNext and NavigateFilterScreen are also the actions
 * SelectUnitGroupViewModelEventHandler builds from ViewModel events.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupViewModel

/**
 * Handles actions originating from the Select Unit Group Screen UI.
 * Delegates to the ViewModel, the navigator or the bottom sheet callback.
 */
class SelectUnitGroupActionHandler(
    private val viewModel: SelectUnitGroupViewModel,
    private val navigator: Navigator,
    private val routeDestination: ToirRouteDestination,
    private val checklistLogId: String?,
    private val onRequestBottomSheet: (handler: SelectUnitGroupActionHandler, event: SelectUnitGroupScreenEvent.BottomSheet) -> Unit
) : ScreenActionHandler<SelectUnitGroupScreenAction> {

    /**
     * Action types not matched below reach the else branch and are silently dropped. NavigateNext
     * forwards the action's own unitGroupId and isFilterVisible.
     */
    override fun handle(action: SelectUnitGroupScreenAction) {
        when (action) {
            is SelectUnitGroupScreenAction.NavigateBack -> navigateToPreviousScreen()
            is SelectUnitGroupScreenAction.SelectUnitGroupItem -> { viewModel.selectUnitGroupItem(action.unitGroup) }
            is SelectUnitGroupScreenAction.NavigateNext -> { navigator.navigate(AppDestinations.Main.Toir.SelectElementUnit.data(routeDestination, checklistLogId, action.unitGroupId, action.isFilterVisible)) }
            is SelectUnitGroupScreenAction.ShowSelectFilter -> onRequestBottomSheet(this, SelectUnitGroupScreenEvent.BottomSheet.ShowSelectFilter)
            is SelectUnitGroupScreenAction.ApplyFilter -> viewModel.applyFilter(action.filter)
            is SelectUnitGroupScreenAction.NavigateFilterScreen -> { navigateToFilterScreen(action.filter) }
            else -> {}
        }
    }

    private fun navigateToPreviousScreen() { navigator.navigateUp() }
    private fun navigateToFilterScreen(filter: ToirElementFilter) {
        // Only UNITS and NODES lead anywhere; any other filter value is ignored.
        when (filter) {
            // Passes null where NavigateNext passes the chosen unitGroupId, and true where
            // NavigateNext passes isFilterVisible.
            ToirElementFilter.UNITS -> { navigator.navigate(AppDestinations.Main.Toir.SelectElementUnit.data(routeDestination, checklistLogId, null, true)) }
            ToirElementFilter.NODES -> { navigator.navigate(AppDestinations.Main.Toir.SelectElementNode.data(routeDestination, checklistLogId, null, null, true, false)) }
            else -> {}
        }
    }
}
