/*
 * Keyboard action handler that commits the current PIN only while the sheet data is not in the
 * error state; the action scope it receives is not used.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import kotlinx.coroutines.Job

internal class PinImeActionHandler(
    private val dataState: MutableState<BottomSheetData>,
    private val onCommit: (String) -> Job,
    private val pinState: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(actionScope: KeyboardActionScope) {
        // In the error state the keyboard action does nothing, and in either case the Job returned
        // by the commit function is not kept.
        if (dataState.value.state != BottomSheetDataState.ERROR) {
            onCommit(pinState.value)
        }
    }
}
