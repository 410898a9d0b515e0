/*
 * Builds a non-suspending callback that hides the bottom sheet by launching a coroutine in the
 * given scope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun hideBottomSheetAction(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
): () -> Unit = { coroutineScope.launch { hideBottomSheet(bottomSheetState) } }
