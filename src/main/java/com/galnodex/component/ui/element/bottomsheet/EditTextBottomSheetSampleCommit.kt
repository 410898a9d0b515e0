/*
 * Commit handler for EditTextBottomSheetSample; the String result it receives is ignored.
 */
package com.galnodex.component.ui.element.bottomsheet

internal val EditTextBottomSheetSampleCommit: (EditValueBottomSheetResult<String>) -> Unit =
    {}
