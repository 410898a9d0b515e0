package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Same theme and scaffold wrapping as SelectMaterialsFilledListPreview, applied to the empty-list content of SelectMaterialsEmptyListPreviewContent.
 */
@Preview
@Composable
internal fun SelectMaterialsEmptyListPreview() = AppThemePreview {
    AppScaffold(
        content = { SelectMaterialsEmptyListPreviewContent() }
    )
}
