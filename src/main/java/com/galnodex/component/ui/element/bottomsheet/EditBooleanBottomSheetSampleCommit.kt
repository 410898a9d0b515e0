/*
 * Commit handler for EditBooleanBottomSheetSample; the Boolean result it receives is ignored.
 */
package com.galnodex.component.ui.element.bottomsheet

internal val EditBooleanBottomSheetSampleCommit: (EditValueBottomSheetResult<Boolean>) -> Unit =
    {}
