package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Same theme and scaffold wrapping as Preview2, applied to the empty-list content of Preview3.
 */
@Preview
@Composable
internal fun SelectMaterialsScreenPreview4() = AppThemePreview {
    AppScaffold(
        content = { SelectMaterialsScreenPreview3() }
    )
}
