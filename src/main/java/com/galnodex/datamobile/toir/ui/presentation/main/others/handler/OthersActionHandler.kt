/*
 * Turns each action from the others screen into one effect: starting the view model, asking the
 * host to show a bottom sheet, navigating to a destination, posting an activity-level event, or
 * calling the screen component. This handler does not show bottom sheets itself. It passes itself
 * and the sheet event to onRequestBottomSheet, so the code that shows the sheet can send the
 * sheet's button clicks back through handle.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others.handler

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.navigation.destinations.SettingsDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersViewModel

// -------------------- ACTION HANDLER --------------------
class OthersActionHandler(
    private val viewModel: OthersViewModel,
    private val screenComponent: OthersScreenComponent,
    private val navigator: Navigator,
    private val activityEventBus: ActivityEventBus,
    private val onRequestBottomSheet: (
        actionHandler: OthersActionHandler,
        event: OthersScreenEvent.BottomSheet
    ) -> Unit,
) : ScreenActionHandler<OthersScreenAction> {
    override fun handle(action: OthersScreenAction) {
        when (action) {
            OthersScreenAction.Init -> viewModel.init()
            OthersScreenAction.OpenAboutApp -> {
                // Passing this lets the about sheet send OpenChangelog and OpenApplicationsStore
                // back into this same handler.
                onRequestBottomSheet(this, OthersScreenEvent.BottomSheet.ShowAboutApp)
            }

            OthersScreenAction.OpenChangelog -> {
                // This branch is also reached from the about sheet's changelog button, which calls
                // handle again.
                onRequestBottomSheet(this, OthersScreenEvent.BottomSheet.ShowChangelog)
            }

            OthersScreenAction.OpenLicense -> navigator.navigate(AppDestinations.Main.Others.License.data())
            OthersScreenAction.OpenLoadData -> navigator.navigate(AppDestinations.Main.Others.Load.data())
            OthersScreenAction.OpenSettings -> navigator.navigate(SettingsDestinations.Settings.data())
            // Logout is not done here; the handler only asks the activity, through the bus, to
            // show a confirmation.
            OthersScreenAction.ConfirmUserLogout -> activityEventBus.sendEvent(ActivityEvent.ShowConfirmUserLogout)
            OthersScreenAction.OpenApplicationsStore -> screenComponent.openApplicationsStore()
        }
    }
}
