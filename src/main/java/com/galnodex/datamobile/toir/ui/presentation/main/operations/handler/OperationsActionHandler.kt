/*
 * Maps each operations-screen action to exactly one side effect: list loading and item opening go
 * to the view model, RFID search and scanner become navigator destinations, and the license
 * warning is posted to the activity event bus. OpenRfidSearch, OpenScanner and ShowLicenseWarning
 * are the actions that OperationsViewModelEventHandler raises through its onScreenAction callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.handler

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsViewModel

class OperationsActionHandler(
    private val viewModel: OperationsViewModel,
    private val navigator: Navigator,
    private val activityEventBus: ActivityEventBus
) : ScreenActionHandler<OperationsScreenAction> {

    /**
     * Runs synchronously and keeps no state of its own, so one instance can handle any number of
     * actions in any order.
     */
    override fun handle(action: OperationsScreenAction) {
        when (action) {
            is OperationsScreenAction.LoadOperationList -> viewModel.loadOperationList()
            is OperationsScreenAction.RequestOpenOperation -> viewModel.handleOperationAction(action.item)
            is OperationsScreenAction.OpenRfidSearch -> navigator.navigate(AppDestinations.Main.Operations.SearchRfid.data())
            is OperationsScreenAction.OpenScanner -> navigator.navigate(AppDestinations.Main.Operations.Scanner.data())
            is OperationsScreenAction.ShowLicenseWarning -> activityEventBus.sendEvent(ActivityEvent.ShowLicenseWarning)
        }
    }
}
