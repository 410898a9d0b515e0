package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

// Opens the barcode form for adding a new barcode with an empty value
internal fun openAddBarcodeForm(
    navigator: Navigator,
    nodeId: String,
): () -> Unit = {
    navigator.navigate(
        AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Barcodes
            .BarcodeDetails.data(
                nodeId = nodeId,
                barcode = "",
                operationTypeValue = TypeOpenBarcodeForm.ADD_NEW_BC.value,
            )
    )
}
