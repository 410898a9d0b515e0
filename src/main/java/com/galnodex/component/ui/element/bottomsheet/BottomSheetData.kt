/*
 * Pairs a mutable result state with an optional error message and validation error type.
 */
package com.galnodex.component.ui.element.bottomsheet

import com.galnodex.component.utils.ValidateErrorType

data class BottomSheetData(
    var state: BottomSheetDataState,
    val errorMessage: String? = null,
    val errorType: ValidateErrorType? = null
)
