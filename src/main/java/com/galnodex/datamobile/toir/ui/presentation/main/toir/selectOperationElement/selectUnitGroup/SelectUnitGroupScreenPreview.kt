package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

// region Previews
@Preview
@Composable
private fun SelectUnitGroupScreenPreview() {
    AppThemePreview {
        Box { SelectUnitGroupScreenPreviewContent() }
    }
}


@Preview
@Composable
private fun UnitGroupItemPreview() {
    AppThemePreview {
        UnitGroupItemPreviewContent()
    }
}
// endregion

// region Preview helpers
private val previewUnitGroups = listOf<UnitGroup>(
    UnitGroup(
        id = "group_id_1",
        name = "Станки"
    ),
    UnitGroup(
        id = "group_id_2",
        name = "Экскаваторы"
    )
)

/**
 * Preview-only view model. Every action is a no-op and the pager serves the fixed preview list.
 */
private fun getPreviewViewModel() = object : SelectUnitGroupViewModel() {
    override val searchValue: String? = null
    override val unitGroupsPagerFlow = PreviewHelper.getPagerAdapter(previewUnitGroups).flow
    override fun changeSearchText(searchValue: String?) = Unit
    override fun updateList() = Unit
    override fun selectUnitGroupItem(unitGroup: UnitGroup) = Unit
    override fun applyFilter(filter: ToirElementFilter) = Unit
}
// endregion

// region Preview contents
@Composable
private fun SelectUnitGroupScreenPreviewContent() {
    SelectUnitGroupScreen(
        routeDestination = ToirRouteDestination.REPAIR,
        checklistLogId = null,
        viewModel = getPreviewViewModel()
    )
}

@Composable
private fun UnitGroupItemPreviewContent() {
    UnitGroupItem(Modifier.fillMaxWidth(), previewUnitGroups.first()) {}
}
// endregion
