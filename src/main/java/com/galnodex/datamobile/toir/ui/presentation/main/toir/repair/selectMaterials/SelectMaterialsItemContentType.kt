/*
 * Maps a lazy-list index to a content type by applying contentType to the detail at that position;
 * an index outside items throws.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail

private class SelectMaterialsItemContentType(
    private val contentType: (RepairMaterialDetail) -> Any?,
    private val items: List<RepairMaterialDetail>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
