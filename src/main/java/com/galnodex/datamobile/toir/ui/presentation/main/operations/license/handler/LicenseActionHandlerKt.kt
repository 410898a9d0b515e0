/*
 * Creates a LicenseActionHandler inside a composable and keeps that single instance across
 * recompositions, so screen code can dispatch actions without rebuilding the handler each frame.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseViewModel

/**
 * remember is called without keys, so the handler is built only on first composition at this call
 * site. Later calls that pass a different view model, navigator, activity or callback still return
 * the handler built from the first values.
 */
@Composable
fun rememberLicenseActionHandler(
    viewModel: LicenseViewModel,
    screenState: LicenseScreenState,
    activityEventBus: ActivityEventBus,
    navigator: Navigator,
    activity: AppActivity,
    onRequestBottomSheet: (LicenseActionHandler, LicenseScreenEvent.BottomSheet) -> Unit,
): LicenseActionHandler =
    remember {
        // Each argument is passed straight to the constructor by name, with no wrapping or
        // defaults.
        LicenseActionHandler(
            viewModel = viewModel,
            screenState = screenState,
            activityEventBus = activityEventBus,
            navigator = navigator,
            activity = activity,
            onRequestBottomSheet = onRequestBottomSheet
        )
    }
