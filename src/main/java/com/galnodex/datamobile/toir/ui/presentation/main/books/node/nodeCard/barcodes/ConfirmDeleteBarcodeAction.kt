/*
 * Builds a click callback for confirming a deletion: it hides the bottom sheet, then reports the
 * barcode to the delete handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun confirmDeleteBarcodeAction(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    onDeleteClicked: (NodeBarcode) -> Unit,
    barcode: NodeBarcode,
): () -> Unit = {
    coroutineScope.launch { hideAndDeleteBarcode(bottomSheetState, onDeleteClicked, barcode) }
}
