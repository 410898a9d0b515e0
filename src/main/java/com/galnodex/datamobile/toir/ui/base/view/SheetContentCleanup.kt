package com.galnodex.datamobile.toir.ui.base.view

import com.galnodex.component.ui.element.bottomsheet.inner.InnerBottomSheetState

/**
 * Clears [InnerBottomSheetState] content once the sheet is collapsed and
 * [InnerBottomSheetState.dismissOnClose] is true.
 */
suspend fun clearSheetContentIfClosed(innerBottomSheetState: InnerBottomSheetState) {
    // Both conditions are required. A collapsed sheet with dismissOnClose false keeps its content.
    if (innerBottomSheetState.sheetState.isCollapsed && innerBottomSheetState.dismissOnClose) {
        innerBottomSheetState.clearContent()
    }
}
