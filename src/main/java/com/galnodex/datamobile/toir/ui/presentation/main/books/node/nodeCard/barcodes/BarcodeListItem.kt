/*
 * Renders one row of a lazy barcode list. It takes the barcode at the given index and passes it to
 * BarcodeItem, together with the scope and callbacks.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.BarcodeListItem(
    index: Int,
    barcodes: List<NodeBarcode>,
    coroutineScope: CoroutineScope,
    onDeleteClicked: (NodeBarcode) -> Unit,
    onClicked: (NodeBarcode) -> Unit,
) {
    // The index must lie inside barcodes, or indexing throws instead of rendering a row.
    val barcode = barcodes[index]
    BarcodeItem(
        coroutineScope = coroutineScope,
        barcode = barcode,
        onDeleteClicked = onDeleteClicked,
        onClicked = onClicked,
    )
}
