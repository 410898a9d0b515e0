/*
 * Reads a unit id, a barcode value and an operation code from the back-stack entry, then opens the
 * unit barcode details screen with them.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails.UnitBarcodeDetailsScreen

object UnitBarcodeDetailsRoute {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Both string lookups throw if the arguments bundle is null or the key is absent.
        val unitId = navBackStackEntry.arguments?.getString("unit_id")!!
        val barcodeValue = navBackStackEntry.arguments?.getString("barcode_value")!!
        // A missing operation_type reads as 0. If the lookup returns null, the screen gets
        // ADD_NEW_BC instead.
        val operationType =
            TypeOpenBarcodeForm.getByValue(
                navBackStackEntry.arguments?.getInt("operation_type", 0)!!
            )
        UnitBarcodeDetailsScreen(
            unitId = unitId,
            barcodeValue = barcodeValue,
            operationType = operationType ?: TypeOpenBarcodeForm.ADD_NEW_BC
        )
    }
}
