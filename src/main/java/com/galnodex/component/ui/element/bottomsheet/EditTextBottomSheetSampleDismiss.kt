/*
 * Dismiss handler for EditTextBottomSheetSample; its body is empty, so nothing runs here.
 */
package com.galnodex.component.ui.element.bottomsheet

internal val EditTextBottomSheetSampleDismiss: () -> Unit = {}
