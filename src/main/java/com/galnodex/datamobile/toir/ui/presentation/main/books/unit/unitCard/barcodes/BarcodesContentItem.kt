/*
 * Renders one row of a lazy barcode list: it takes the barcode at the given index and passes it,
 * with the scope and both callbacks, to BarcodeItem.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.BarcodesContentItem(
    index: Int,
    barcodes: List<UnitBarcode>,
    coroutineScope: CoroutineScope,
    onDeleteClicked: (UnitBarcode) -> Unit,
    onClicked: (UnitBarcode) -> Unit
) {
    // The index must lie within barcodes, or this throws IndexOutOfBoundsException.
    val barcode = barcodes[index]
    BarcodeItem(
        scope = coroutineScope,
        barcode = barcode,
        onDeleteClicked = onDeleteClicked,
        onClicked = onClicked
    )
}
