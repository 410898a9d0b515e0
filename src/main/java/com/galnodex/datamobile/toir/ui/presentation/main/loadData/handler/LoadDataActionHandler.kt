/*
 * Turns each action on the data-loading screen into one effect: a view model call to init, start
 * or cancel loading, a step back in navigation, a logout event on the activity bus, or a
 * bottom-sheet request passed to a callback. The composable helper keeps one handler instance
 * across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataViewModel

class LoadDataActionHandler(
    private val viewModel: LoadDataViewModel,
    private val navigator: Navigator,
    private val activityEventBus: ActivityEventBus,
    private val onRequestBottomSheet: (LoadDataActionHandler, LoadDataScreenEvent.BottomSheet) -> Unit,
) : ScreenActionHandler<LoadDataScreenAction> {
    override fun handle(action: LoadDataScreenAction) {
        when (action) {
            LoadDataScreenAction.Init -> {
                viewModel.init()
            }

            is LoadDataScreenAction.StartLoadData -> {
                viewModel.loadData()
            }

            is LoadDataScreenAction.CancelLoadData -> {
                viewModel.cancelLoadData()
            }

            // Exit only navigates back and does not call cancelLoadData.
            LoadDataScreenAction.Exit -> {
                navigator.navigateUp()
            }

            // Logout is not performed here; it is published as an ActivityEvent for listeners on
            // the bus.
            LoadDataScreenAction.Logout -> {
                activityEventBus.sendEvent(ActivityEvent.LogoutUser)
            }

            is LoadDataScreenAction.ShowConfirmCancelLoading -> {
                // Each sheet branch passes this handler with the event, so the callback receives
                // the handler that raised the request.
                onRequestBottomSheet(
                    this,
                    LoadDataScreenEvent.BottomSheet.ShowConfirmCancelLoading
                )
            }

            is LoadDataScreenAction.ShowConfirmCancelLoadingAndExit -> {
                onRequestBottomSheet(
                    this,
                    LoadDataScreenEvent.BottomSheet.ShowConfirmCancelLoadingAndExit
                )
            }

            is LoadDataScreenAction.ShowBookError -> {
                // The error sheet carries the action's element and data through unchanged.
                onRequestBottomSheet(
                    this,
                    LoadDataScreenEvent.BottomSheet.ShowBookError(action.element, action.data)
                )
            }
        }
    }
}

@Composable
fun rememberLoadDataActionHandler(
    viewModel: LoadDataViewModel,
    navigator: Navigator,
    activityEventBus: ActivityEventBus,
    onRequestBottomSheet: (LoadDataActionHandler, LoadDataScreenEvent.BottomSheet) -> Unit,
): LoadDataActionHandler = remember {
    // Because remember has no keys, the handler is built once from the first arguments, and values
    // passed on later recompositions are ignored.
    LoadDataActionHandler(viewModel, navigator, activityEventBus, onRequestBottomSheet)
}
