/*
 * Reads a node id, a barcode value and an operation code from the back-stack entry, then opens the
 * node barcode details screen with them.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails.NodeBarcodeDetailsScreen

object NodeBarcodeDetailsRoute {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Both string lookups throw if the arguments bundle is null or the key is absent.
        val nodeId = navBackStackEntry.arguments?.getString("node_id")!!
        val barcodeValue = navBackStackEntry.arguments?.getString("barcode_value")!!
        // A missing operation_type reads as 0. If the lookup returns null, the screen gets
        // ADD_NEW_BC instead.
        val operationType =
            TypeOpenBarcodeForm.getByValue(
                navBackStackEntry.arguments?.getInt("operation_type", 0)!!
            )
        NodeBarcodeDetailsScreen(
            nodeId = nodeId,
            barcodeValue = barcodeValue,
            operationType = operationType ?: TypeOpenBarcodeForm.ADD_NEW_BC
        )
    }
}
