/*
 * A suspending wrapper that hides the given sheet and returns hide's result.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

internal suspend fun hideBottomSheet(
    bottomSheetState: AppBottomSheetState,
) =
    bottomSheetState.hide()
