/*
 * Click callback for a bottom sheet's positive button: it launches a coroutine that hides the
 * sheet, then passes the text field's current text to the supplied action.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PositiveButtonClickAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val positiveButtonAction: (String) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            bottomSheetState.hide()
            // The text is read here, after hide() returns, not at the moment of the click.
            positiveButtonAction(textFieldValueState.value.text)
        }
    }
}
