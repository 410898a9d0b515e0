/*
 * Defines the observable state contract for the unit card screen, plus a composable factory that
 * keeps one implementation alive across recompositions. Screens read the unit id, image flag, unit
 * model, content state and image lists, and change them only through the update and set methods.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * Состояние UnitCardScreen.
 */
abstract class UnitCardScreenState : BaseScreenState() {

    /**
     * Идентификатор юнита.
     */
    abstract val unitId: String

    /**
     * Признак отображения изображений.
     */
    abstract val isImagesEnabled: Boolean

    /**
     * Модель юнита.
     */
    abstract val unit: Unit?

    /**
     * Состояние содержимого экрана.
     */
    abstract val contentState: ContentState

    /**
     * Список изображений.
     */
    abstract val images: List<ImageData>

    /**
     * Список превью изображений.
     */
    abstract val previews: List<ImageData>


    /**
     * Replaces the current unit model, which starts as null in the implementation.
     */
    abstract fun updateUnit(unit: Unit)

    /**
     * Switches content to LOADING, and setUsualState switches it back to USUAL.
     */
    abstract fun setLoadingState()

    abstract fun setUsualState()

    /**
     * Replaces the whole list, so passing null leaves it empty instead of keeping the old entries.
     */
    abstract fun updateImages(images: List<ImageData>?)

    abstract fun updatePreviews(previews: List<ImageData>?)


    /**
     * Состояния содержимого экрана.
     */
    enum class ContentState(val id: Int) {
        // Обычное состояние.
        USUAL(0),
        // Загрузка данных.
        LOADING(1)
    }
}

/**
 * Состояние для UnitCardScreen.
 */
@Composable
fun rememberUnitCardScreenState(
    unitId: String,
    isImagesEnabled: Boolean,
    state: UnitCardScreenState.ContentState = UnitCardScreenState.ContentState.USUAL
): UnitCardScreenState {
    // remember has no keys, so later calls with a different unitId or isImagesEnabled still return
    // the first instance unchanged.
    return remember {
        UnitCardScreenStateImpl(unitId, isImagesEnabled, state)
    }
}
