/*
 * Holds one unit id and, when invoked as a no-argument callback, navigates to that unit's barcode
 * details destination in add-new mode.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

internal class AddUnitBarcodeAction(
    private val navigator: Navigator,
    private val unitId: String
) : () -> Unit {
    override fun invoke() {
        // This is the same destination and mode the scan path uses, but with an empty barcode
        // string.
        navigator.navigate(
            AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.UnitBarcodeDetails.data(
                unitId,
                barcode = "",
                operationTypeValue = TypeOpenBarcodeForm.ADD_NEW_BC.value
            )
        )
    }
}
