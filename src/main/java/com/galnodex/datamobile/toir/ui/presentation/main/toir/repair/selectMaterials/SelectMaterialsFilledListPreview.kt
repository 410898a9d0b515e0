package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * This annotated wrapper is the one shown in the preview pane; SelectMaterialsFilledListPreviewContent supplies the filled-list
 * content.
 */
@Preview
@Composable
internal fun SelectMaterialsFilledListPreview() = AppThemePreview {
    AppScaffold(
        content = { SelectMaterialsFilledListPreviewContent() }
    )
}
