/*
 * Empty handler that takes a FlowListBottomSheetResult of String and ignores it.
 */
package com.galnodex.component.ui.element.bottomsheet

internal val FlowListBottomSheetSampleCommit: (FlowListBottomSheetResult<String>) -> Unit =
    {}
