/*
 * Empty click handler that CommitBottomSheetTwoButtonSample attaches to its positive button.
 */
package com.galnodex.component.ui.element.bottomsheet

internal val CommitBottomSheetTwoButtonSamplePositiveClick: () -> Unit = {}
