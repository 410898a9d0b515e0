/*
 * Maps a lazy-list index to an item key by applying key to the detail found at that position in
 * items.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail

private class SelectMaterialsItemKey(
    private val key: (RepairMaterialDetail) -> Any,
    private val items: List<RepairMaterialDetail>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
