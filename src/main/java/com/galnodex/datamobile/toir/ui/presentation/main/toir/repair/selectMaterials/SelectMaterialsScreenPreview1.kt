package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.runtime.Composable

// Screen content with a filled list of materials
@Composable
internal fun SelectMaterialsScreenPreview1() {
    // No @Preview here; SelectMaterialsScreenPreview2 renders this inside the theme and scaffold.
    SelectMaterialsScreen(
        repairDocId = "",
        viewModel = getPreviewViewModel(getPreviewScreenState(previewRepairMaterialDetailList))
    )
}
