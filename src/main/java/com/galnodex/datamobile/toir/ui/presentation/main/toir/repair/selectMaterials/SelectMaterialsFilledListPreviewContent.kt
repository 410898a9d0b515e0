package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.runtime.Composable

// Screen content with a filled list of materials
@Composable
internal fun SelectMaterialsFilledListPreviewContent() {
    // No @Preview here; SelectMaterialsFilledListPreview renders this inside the theme and scaffold.
    SelectMaterialsScreen(
        repairDocId = "",
        viewModel = getPreviewViewModel(getPreviewScreenState(previewRepairMaterialDetailList))
    )
}
