/*
 * Maps a location failure event to a bottom sheet that explains the problem and lets the user
 * react. handleLocationErrorEvent compares the event's failure against three known cases and calls
 * the matching private builder; a failure that matches none of them shows nothing. Each builder
 * fills a Commit sheet with strings from resourcesProvider and passes it to the shared
 * bottomSheetState. Button handlers launch into the caller's coroutineScope, hide the sheet, and
 * only then run the caller's retry or stop callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.functional.Failure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * onRetryGetLocation and onStopGettingLocation are passed to the hardware-disabled and timeout
 * sheets only, so a permission denial never triggers a retry or a stop.
 */
suspend fun handleLocationErrorEvent(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    event: ActivityEvent.LocationError,
    onRetryGetLocation: () -> Unit,
    onStopGettingLocation: () -> Unit,
) {
    val failure = event.failure

    // Each case is a separate equality check, not an else chain, so the failure is compared
    // against all three cases every time.
    if (failure == Failure.Location.PermissionDenied) {
        showLocationPermissionDeniedBottomSheet(coroutineScope, bottomSheetState, resourcesProvider)
    }

    if (failure == Failure.Location.HardwareDisabled) {
        showLocationHardwareDisabledBottomSheet(
            coroutineScope, bottomSheetState, resourcesProvider,
            onRetryGetLocation, onStopGettingLocation
        )
    }

    if (failure == Failure.Location.FailedToGetByTimeout) {
        showLocationFailedToGetByTimeoutBottomSheet(
            coroutineScope, bottomSheetState, resourcesProvider,
            onRetryGetLocation, onStopGettingLocation
        )
    }
}

/**
 * Offers a single close button that only hides the sheet and calls back into nothing, so the user
 * has no retry path from here.
 */
private suspend fun showLocationPermissionDeniedBottomSheet(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider
) {
    // onCommit launches a coroutine because hide is suspending while the button handler is not,
    // which is why every builder needs coroutineScope.
    bottomSheetState.show(
        content = AppBottomSheetState.Content.Commit(
            title = resourcesProvider.getString(R.string.dialog_location_permission_denied_title),
            text = resourcesProvider.getString(R.string.dialog_location_permission_denied_message),
            isCancelable = true,
            commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_close)),
            onCommit = { coroutineScope.launch { bottomSheetState.hide() } }
        )
    )
}

/**
 * Inside each launched handler, hide finishes before positive or negative runs, so a retry starts
 * only after this sheet is hidden.
 */
private suspend fun showLocationHardwareDisabledBottomSheet(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    positive: () -> Unit,
    negative: () -> Unit
) {
    bottomSheetState.show(
        content = AppBottomSheetState.Content.Commit(
            title = resourcesProvider.getString(R.string.dialog_location_hardware_disabled_title),
            text = resourcesProvider.getString(R.string.dialog_location_hardware_disabled_message),
            isCancelable = true,
            commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_try_again)),
            dismissButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.action_close)),
            onCommit = { coroutineScope.launch { bottomSheetState.hide(); positive() } },
            onDismiss = { coroutineScope.launch { bottomSheetState.hide(); negative() } },
        )
    )
}

/**
 * Matches the hardware-disabled builder in buttons and callback order, with only the title and
 * message strings differing.
 */
private suspend fun showLocationFailedToGetByTimeoutBottomSheet(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    positive: () -> Unit,
    negative: () -> Unit
) {
    bottomSheetState.show(
        content = AppBottomSheetState.Content.Commit(
            title = resourcesProvider.getString(R.string.dialog_location_failed_to_get_by_timeout_title),
            text = resourcesProvider.getString(R.string.dialog_location_failed_to_get_by_timeout_message),
            isCancelable = true,
            commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_try_again)),
            dismissButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.action_close)),
            onCommit = { coroutineScope.launch { bottomSheetState.hide(); positive() } },
            onDismiss = { coroutineScope.launch { bottomSheetState.hide(); negative() } },
        )
    )
}
