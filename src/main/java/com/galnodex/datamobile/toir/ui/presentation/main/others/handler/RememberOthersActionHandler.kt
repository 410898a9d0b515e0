/*
 * Builds one OthersActionHandler per composition. By default it takes the navigator and the event
 * bus from composition locals, so callers only supply the view model, the screen component and the
 * bottom sheet callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersViewModel

@Composable
fun rememberOthersActionHandler(
    viewModel: OthersViewModel,
    screenComponent: OthersScreenComponent,
    navigator: Navigator = LocalNavigator.current,
    bus: ActivityEventBus = LocalActivityEventBus.current,
    onRequestBottomSheet: (
        actionHandler: OthersActionHandler,
        event: OthersScreenEvent.BottomSheet
    ) -> Unit,
) = remember {
    // remember has no keys, so the handler is built once and keeps the first arguments it was
    // given. Later changes to any argument, including the callback, are ignored.
    OthersActionHandler(viewModel, screenComponent, navigator, bus, onRequestBottomSheet)
}
