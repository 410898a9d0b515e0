package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.runtime.Composable

// Screen content with an empty list of materials
@Composable
internal fun SelectMaterialsEmptyListPreviewContent() {
    // Rendered through SelectMaterialsEmptyListPreview; emptyList() shows the screen with no
    // materials.
    SelectMaterialsScreen(
        repairDocId = "",
        viewModel = getPreviewViewModel(getPreviewScreenState(emptyList()))
    )
}
