/*
 * Adapts the view model's deleteBarcode into a plain callback that takes a barcode.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode

internal fun deleteBarcodeAction(viewModel: NodeBarcodesViewModel) =
    { barcode: NodeBarcode -> viewModel.deleteBarcode(barcode) }
