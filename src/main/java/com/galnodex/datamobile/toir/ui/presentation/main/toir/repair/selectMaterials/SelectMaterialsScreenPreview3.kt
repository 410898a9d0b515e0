package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.runtime.Composable

// Screen content with an empty list of materials
@Composable
internal fun SelectMaterialsScreenPreview3() {
    // Rendered through SelectMaterialsScreenPreview4; emptyList() shows the screen with no
    // materials.
    SelectMaterialsScreen(
        repairDocId = "",
        viewModel = getPreviewViewModel(getPreviewScreenState(emptyList()))
    )
}
