package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

object ComposableSingletonsUnitBarcodeDetailsScreenKt {
    // Preview content: the screen backed by a view model that does nothing.
    internal var lambda_1: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        UnitBarcodeDetailsScreen(
            unitId = "unitId",
            barcode = "barcode",
            typeOpenBarcodeForm = TypeOpenBarcodeForm.ADD_NEW_BC,
            viewModel = object : UnitBarcodeDetailsViewModel() {
                // Both overrides are empty, so the preview runs none of the real view model's
                // logic.
                override fun initialize() {}

                // Save does nothing here, so tapping it in the preview changes no state.
                override fun save(barcode: String) {}
            },
        )
    }
}
