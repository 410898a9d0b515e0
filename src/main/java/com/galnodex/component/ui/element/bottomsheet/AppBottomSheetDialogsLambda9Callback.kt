package com.galnodex.component.ui.element.bottomsheet

/**
 * Ignores the Boolean result, so the chosen value goes nowhere else.
 */
internal val AppBottomSheetDialogsLambda9Callback: (EditValueBottomSheetResult<Boolean>) -> Unit =
    {}
