/*
 * Suspending callback that sets the positive-button flag to true unless the sheet data is in the
 * error state; it reads that state once per call, so it must run again whenever the data changes.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState

internal class PinPositiveEnabledCoroutine(
    private val positiveEnabledState: MutableState<Boolean>,
    private val dataState: MutableState<BottomSheetData>
) : suspend () -> Unit {
    override suspend fun invoke() {
        positiveEnabledState.value = dataState.value.state != BottomSheetDataState.ERROR
    }
}
