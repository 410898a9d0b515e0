/*
 * Creates an OperationsActionHandler during composition and keeps the same instance across
 * recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsViewModel

@Composable
fun rememberOperationsActionHandler(
    viewModel: OperationsViewModel,
    navigator: Navigator,
    activityEventBus: ActivityEventBus
): OperationsActionHandler = remember {
    // Because remember has no keys, arguments passed on later recompositions are ignored, and the
    // first view model, navigator and bus stay in use.
    OperationsActionHandler(
        viewModel = viewModel,
        navigator = navigator,
        activityEventBus = activityEventBus
    )
}
