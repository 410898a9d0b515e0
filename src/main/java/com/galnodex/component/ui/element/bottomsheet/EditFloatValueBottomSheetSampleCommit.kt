/*
 * Commit handler for EditFloatValueBottomSheetSample; the Float result it receives is discarded.
 */
package com.galnodex.component.ui.element.bottomsheet

internal val EditFloatValueBottomSheetSampleCommit: (EditValueBottomSheetResult<Float>) -> Unit =
    {}
