/*
 * Builds a no-argument click callback that always forwards this one barcode to the handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode

internal fun barcodeClickAction(
    onClicked: (NodeBarcode) -> Unit,
    barcode: NodeBarcode
): () -> Unit = { onClicked(barcode) }
