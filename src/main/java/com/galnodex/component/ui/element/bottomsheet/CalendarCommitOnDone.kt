/*
 * Keyboard Done handler for the calendar field that passes the current text to onCommit unless the
 * data state is ERROR.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

internal class CalendarCommitOnDone(
    private val dataState: MutableState<BottomSheetData>,
    private val onCommit: (String) -> Unit,
    private val textState: MutableState<String>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The scope argument is ignored, and only the data state decides.
        if (dataState.value.state != BottomSheetDataState.ERROR) {
            onCommit.invoke(textState.value)
        }
    }
}
