/*
 * Creates the screen state once per composition; remember has no keys, so later barcode values are
 * ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberUnitBarcodeDetailsScreenState(barcode: String): UnitBarcodeDetailsScreenState = remember {
    UnitBarcodeDetailsScreenStateImpl(barcode)
}
