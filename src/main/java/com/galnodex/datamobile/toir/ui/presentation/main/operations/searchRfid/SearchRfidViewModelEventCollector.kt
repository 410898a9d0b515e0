/*
 * While in composition, subscribes to the view model's event flow and sends each event to
 * handleViewModelEvent. It passes along the screen state, notification bus, scope, navigator,
 * bottom sheet state and resources so the handler can act on the UI. Events are handled one after
 * another in the order they are emitted, since onEach runs inside a single collect.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

// LaunchedEffect для подписки на события из ViewModel
@Composable
internal fun SearchRfidViewModelEventCollector(
    screenState: SearchRfidScreenState,
    notificationBus: NotificationBus,
    coroutineScope: CoroutineScope,
    navigator: Navigator,
    bottomSheetState: ContentBottomSheetState,
    resourcesProvider: ResourcesProvider,
    viewModel: SearchRfidViewModel
) {
    // Only eventFlow and viewModel are keys. Changes to the other parameters do not restart
    // collection, so the handler keeps using the values captured when the effect was launched.
    LaunchedEffect(viewModel.eventFlow, viewModel) {
        viewModel.eventFlow.onEach { event ->
            handleViewModelEvent(
                event = event,
                screenState = screenState,
                notificationBus = notificationBus,
                coroutineScope = coroutineScope,
                navigator = navigator,
                appBottomSheetState = bottomSheetState,
                resourcesProvider = resourcesProvider,
                viewModel = viewModel,
            )
        }.collect()
    }
}
