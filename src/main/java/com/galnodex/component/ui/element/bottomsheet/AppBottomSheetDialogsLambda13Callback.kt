package com.galnodex.component.ui.element.bottomsheet

/**
 * Discards any FlowListBottomSheetResult<String> it receives, so calling it has no effect.
 */
internal val AppBottomSheetDialogsLambda13Callback: (FlowListBottomSheetResult<String>) -> Unit =
    {}
