/*
 * Turns each user action on the repair document list into one effect: a view model call, a
 * navigation step through Navigator, or a bottom-sheet event passed to onRequestBottomSheet.
 * Navigation targets read checklistLogId from the held screen state when the action is handled.
 * Bottom-sheet events are sent together with the handler itself, so whoever shows the sheet
 * receives this same handler. Several flows are split in two: a request or confirmation action is
 * one case, and a separate action performs the navigation, deletion or unloading.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListViewModel

/**
 * Обработчик действий на экране списка ремонтных документов
 */
class RepairListActionHandler(
    private val viewModel: RepairListViewModel,
    private val navigator: Navigator,
    private val screenState: RepairListScreenState,

    private val onRequestBottomSheet: (
        RepairListActionHandler,
        RepairListScreenEvent.BottomSheet
    ) -> Unit
) : ScreenActionHandler<RepairListScreenAction> {

    /**
     * Every branch makes a single call and returns nothing, so any outcome comes back through the
     * view model or navigation rather than from this method.
     */
    override fun handle(action: RepairListScreenAction) {
        when (action) {
            // Init delegates start-up to viewModel.init(); the handler keeps no state of its own
            // to reset.
            RepairListScreenAction.Init -> viewModel.init()
            // Back press pops the navigation stack directly, without going through the view model.
            RepairListScreenAction.HandleBackPressed -> navigator.navigateUp()
            is RepairListScreenAction.OpenRepair ->
                navigator.navigate(
                    AppDestinations.Main.Toir.Repair.data(
                        checklistLogId = screenState.checklistLogId,
                        unitId = null,
                        nodeId = null,
                        operationId = action.repair.id
                    )
                )

            is RepairListScreenAction.DeleteRepair -> viewModel.deleteRepair(action.repair)
            is RepairListScreenAction.HandleMenuItemSelect ->
                viewModel.handleMenuItemSelect(action.repair, action.menuItem)

            // Refresh, delete-all and unload-all carry no data, so the view model alone decides
            // which repairs they affect.
            RepairListScreenAction.RefreshRepairs -> viewModel.refreshRepairs()
            // DeleteAll deletes at once; the confirmation sheet belongs to ShowConfirmToDeleteAll
            // below.
            RepairListScreenAction.DeleteAll -> viewModel.deleteAllRepairs()
            // UnloadAll only forwards the unload request to the view model; ShowConfirmToUnloadAll
            // is the action that opens the confirmation sheet.
            RepairListScreenAction.UnloadAll -> viewModel.requestUnloadAllRepairs()
            is RepairListScreenAction.ChangeFilter -> viewModel.changeFilter(action.filter)
            is RepairListScreenAction.RequestOpenRepair -> viewModel.requestOpenRepair(action.repair)
            // Creating a repair here is only a request to the view model; the move to the
            // unit-group picker happens only on NavigateCreateNewRepair.
            RepairListScreenAction.RequestCreateNewRepair -> viewModel.requestCreateNewRepair()
            // Opens unit-group selection, passing ToirRouteDestination.REPAIR and the current
            // checklistLogId as route data.
            RepairListScreenAction.NavigateCreateNewRepair -> navigator.navigate(
                AppDestinations.Main.Toir.SelectElementUnitGroup.data(
                    toirDestination = ToirRouteDestination.REPAIR,
                    checklistLogId = screenState.checklistLogId
                )
            )

            // Bottom Sheet
            RepairListScreenAction.ShowSelectFilter ->
                onRequestBottomSheet.invoke(
                    this,
                    RepairListScreenEvent.BottomSheet.ShowSelectFilter
                )

            is RepairListScreenAction.ShowConfirmToDeleteRepair ->
                onRequestBottomSheet.invoke(
                    this,
                    RepairListScreenEvent.BottomSheet.ShowConfirmToDeleteRepair(repair = action.repair)
                )

            // Bulk confirmation events carry no payload, unlike the single-repair and photo
            // confirmations, which embed the repair or the photo list in the event.
            RepairListScreenAction.ShowConfirmToDeleteAll ->
                onRequestBottomSheet.invoke(
                    this,
                    RepairListScreenEvent.BottomSheet.ShowConfirmToDeleteAll
                )

            RepairListScreenAction.ShowConfirmToUnloadAll ->
                onRequestBottomSheet.invoke(
                    this,
                    RepairListScreenEvent.BottomSheet.ShowConfirmToUnloadAll
                )

            is RepairListScreenAction.ShowConfirmToUnloadPhotos ->
                onRequestBottomSheet.invoke(
                    this,
                    RepairListScreenEvent.BottomSheet.ShowConfirmToUnloadPhotos(photos = action.photos)
                )

            is RepairListScreenAction.UnloadPhotos -> viewModel.unloadPhotos(action.photos.toMutableList())
            // Uses the same callback as the other bottom-sheet cases; calling it directly is
            // equivalent to invoke.
            RepairListScreenAction.ShowToolbarMenuOptions ->
                onRequestBottomSheet(
                    this,
                    RepairListScreenEvent.BottomSheet.ShowToolbarMenuOptions
                )
        }
    }
}
