/*
 * Implements the screen state with Compose snapshot state, so composables that read any property
 * recompose when an update method writes to it. Scalar values sit in mutableStateOf delegates with
 * private setters, and the two image lists are snapshot state lists that are changed in place.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenState.ContentState

/**
 * Реализация для UnitCardScreenState.
 * [UnitCardScreenState]
 * @property unitId Идентификатор юнита.
 */
class UnitCardScreenStateImpl(
    unitId: String,
    isImagesEnabled: Boolean,
    initialScreenState: ContentState,
    ) : UnitCardScreenState() {
    override var isImagesEnabled: Boolean by mutableStateOf(isImagesEnabled)
        private set

    override var unitId: String by mutableStateOf(unitId)
        private set

    /**
     * Stays null until updateUnit is called, so readers must handle a missing unit.
     */
    override var unit: Unit? by mutableStateOf(null)
        private set

    override var contentState: ContentState by mutableStateOf(initialScreenState)
        private set

    /**
     * The list object itself never changes and only its contents do, so any holder of this
     * reference sees each update.
     */
    override val images: SnapshotStateList<ImageData> = mutableStateListOf()
    override val previews: SnapshotStateList<ImageData> = mutableStateListOf()

    override fun updateUnit(unit: Unit) {
        this.unit = unit
    }

    override fun setLoadingState() {
        contentState = ContentState.LOADING
    }

    override fun setUsualState() {
        contentState = ContentState.USUAL
    }

    /**
     * Clears first and then copies, so [a, b] followed by updateImages(null) leaves [], and
     * updateImages([c]) leaves [c].
     */
    override fun updateImages(images: List<ImageData>?) {
        this.images.clear()
        if (images != null) {
            this.images.addAll(images)
        }
    }

    /**
     * Same replace-all rule as updateImages: null or an empty list clears the previews.
     */
    override fun updatePreviews(previews: List<ImageData>?) {
        this.previews.clear()
        if (previews != null) {
            this.previews.addAll(previews)
        }
    }
}
