/*
 * Backs the state with Compose snapshot objects, so composables that read contentState or
 * repairMaterialList recompose when these change. A MutableState holds the content switch, and a
 * SnapshotStateList holds a copy of the initial materials.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail

class SelectMaterialsScreenStateImpl(
    initialContentState: ContentState,
    initialMaterials: List<RepairMaterialDetail>,
) : SelectMaterialsScreenState() {
    private val contentStateHolder: MutableState<ContentState> = mutableStateOf(initialContentState)
    private fun setContentState(state: ContentState) = run { contentStateHolder.value = state }
    override val contentState: ContentState get() = contentStateHolder.value
    override fun setContentStateLoading() = setContentState(ContentState.Loading)
    override fun setContentStateUsual() = setContentState(ContentState.Content)

    /**
     * The SnapshotStateList type narrows the base List type, so this class can mutate it.
     */
    override val repairMaterialList: SnapshotStateList<RepairMaterialDetail> =
        initialMaterials.toMutableStateList()

    /**
     * Empties and refills the same list instance, so [a, b] updated with [c] becomes [c].
     */
    override fun updateMaterials(materials: List<RepairMaterialDetail>) {
        repairMaterialList.clear()
        repairMaterialList.addAll(materials)
    }
}
