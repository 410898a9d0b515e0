/*
 * Renders one row of a lazy list of repair material details. It looks up the detail by index,
 * draws it with MaterialItemContent bound to a SelectMaterialsContentAction for that detail, and
 * then adds a list spacer. The LazyItemScope parameter is accepted but not used.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsActionHandler

internal class SelectMaterialsItemContent(
    private val items: List<RepairMaterialDetail>,
    private val actionHandler: SelectMaterialsActionHandler
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an index outside that range throws
        // IndexOutOfBoundsException.
        val detail = items[index]
        MaterialItemContent(
            detail,
            SelectMaterialsContentAction(
                actionHandler,
                detail
            )
        )
        Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
    }
}
