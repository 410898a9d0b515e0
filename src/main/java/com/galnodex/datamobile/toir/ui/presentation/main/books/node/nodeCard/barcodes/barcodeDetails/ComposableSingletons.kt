package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

object `ComposableSingletons$NodeBarcodeDetailsScreenKt` {
    // Preview content: the screen opened for a new barcode with a stub view model
    internal var lambda_1: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        NodeBarcodeDetailsScreen("nodeId", "barcode", TypeOpenBarcodeForm.ADD_NEW_BC,
            object : NodeBarcodeDetailsViewModel() {
                // Left empty, so rendering the preview runs no initialization for the stub view
                // model.
                override fun initialize() {}
                // Saving does nothing here, so the preview never persists a barcode.
                override fun save(barcode: String) {}
            })
    }
}
