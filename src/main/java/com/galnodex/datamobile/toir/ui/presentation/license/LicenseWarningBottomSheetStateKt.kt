/*
 * Creates the bottom sheet state once and keeps it across recompositions, starting in USUAL with
 * an empty title and message.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler

@Composable
fun rememberLicenseBottomSheetState(
    failureHandler: FailureHandler,
    resourcesProvider: ResourcesProvider,
): LicenseWarningBottomSheetState {
    // remember has no keys, so later arguments for failureHandler or resourcesProvider are ignored
    // and the first instance is kept.
    return remember {
        LicenseWarningBottomSheetStateImpl(
            failureHandler = failureHandler,
            resourcesProvider = resourcesProvider,
            initialState = LicenseWarningBottomSheetState.State.USUAL,
            initialTitle = "",
            initialMessage = "",
        )
    }
}
