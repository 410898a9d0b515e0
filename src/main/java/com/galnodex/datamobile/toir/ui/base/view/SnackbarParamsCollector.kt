/*
 * Collects snackbar requests and shows them as top or bottom snackbars. For each non-null request
 * it dismisses what is already shown on that side, then hands the request to handleSnackbar with
 * the hardware, sound and settings managers. The block handleSnackbar may run stores the request
 * in the shared MutableState and launches the show call in the given scope.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.galnodex.component.ui.element.snackbar.NotificationSnackbarParams
import com.galnodex.component.ui.element.snackbar.TopSnackbarDuration
import com.galnodex.component.ui.element.snackbar.TopSnackbarHostState
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.SnackbarParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SnackbarParamsCollector(
    private val bottomSnackbarHostState: SnackbarHostState,
    private val topSnackbarHostState: TopSnackbarHostState,
    private val deviceManager: HardwareManager,
    private val soundManager: SoundManager,
    private val settingsManager: SettingsManager,
    private val coroutineScope: CoroutineScope,
    private val snackbarParamsState: MutableState<SnackbarParams?>
) : FlowCollector<SnackbarParams?> {

    override suspend fun emit(params: SnackbarParams?) {
        if (params != null) {
            if (params.alignment == NotificationSnackbarParams.Alignment.BOTTOM) {
                // On the bottom side the current snackbar is dismissed only when withQueue is
                // false; otherwise the new request waits its turn in SnackbarHostState.
                if (!params.withQueue) bottomSnackbarHostState.currentSnackbarData?.dismiss()
            } else {
                // Every alignment other than BOTTOM clears the top host, and withQueue is not
                // checked.
                topSnackbarHostState.data?.dismiss()
            }
            handleSnackbar(params, deviceManager, soundManager, settingsManager) {
                snackbarParamsState.value = params
                // A request without a duration gets SnackbarDuration.Short, which the TOP branch
                // converts to TopSnackbarDuration.
                val snackbarDuration = params.duration ?: SnackbarDuration.Short
                // Showing a snackbar suspends until it is dismissed, so launching keeps emit from
                // waiting on it.
                coroutineScope.launch {
                    // Alignments other than TOP and BOTTOM show nothing, though the state above is
                    // still set.
                    when (params.alignment) {
                        NotificationSnackbarParams.Alignment.TOP -> {
                            topSnackbarHostState.show(
                                params.message,
                                TopSnackbarDuration.fromSnackbarDuration(snackbarDuration)
                            )
                        }
                        NotificationSnackbarParams.Alignment.BOTTOM -> {
                            bottomSnackbarHostState.showSnackbar(
                                message = params.message,
                                duration = snackbarDuration
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
