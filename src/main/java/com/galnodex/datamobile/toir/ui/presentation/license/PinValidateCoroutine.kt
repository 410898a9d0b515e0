/*
 * Suspending callback that runs validateEditValue with the current PIN, the supplied validators
 * and the mutable sheet data state; the PIN is read at each call, so it checks whatever was
 * entered most recently.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.utils.Validator

internal class PinValidateCoroutine(
    private val pinState: MutableState<String>,
    private val validators: List<Validator<String>>,
    private val dataState: MutableState<BottomSheetData>
) : suspend () -> Unit {
    override suspend fun invoke() {
        validateEditValue(
            pinState.value,
            validators,
            dataState
        )
    }
}
