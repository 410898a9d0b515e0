package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState
import com.galnodex.component.utils.Validator

/**
 * Компонент, который отображает содержимое LazyColumn.
 *
 * @property values Список значений для отображения.
 * @property textItem Функция для получения текста элемента списка.
 * @property searchValueState Состояние, содержащее значение поиска.
 * @property selectedItemPositionState Состояние, содержащее индекс выбранного элемента.
 * @property isItemsClickable Состояние, указывающее, являются ли элементы списка кликабельными.
 * @property canBeEmpty Состояние, указывающее, может ли выбор быть пустым.
 * @property onSelect Коллбек, вызываемый при выборе элемента.
 * @property validators Список валидаторов для проверки выбранного значения.
 * @property dataState Состояние данных, содержащее вспомогательную информацию о выбранном элементе.
 */
@Immutable
internal class VerticalListLazyColumnContent<T>(
    private val values: List<T>,
    private val textItem: (Int, T) -> String,
    private val searchValueState: MutableState<String?>,
    private val selectedItemPositionState: MutableState<Int?>?,
    private val isItemsClickable: Boolean,
    private val canBeEmpty: Boolean,
    private val onSelect: ((Int, T) -> Unit)?,
    private val validators: List<Validator<T>>?,
    private val dataState: MutableState<BottomSheetData>,
) : (LazyListScope) -> Unit {
    /**
     * Функция, которая вызывается при рендеринге содержимого LazyColumn.
     * Она определяет, как отображать каждый элемент списка.
     *
     * @param LazyColumn Область видимости для рендеринга элементов списка.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        // items and values are the same list, so a row index here is also the index into values.
        // The click handler reads values at that index and stores it as the selected position.
        val itemContent = VerticalListItemContent(
            items = this.values,
            textItem = this.textItem,
            searchValueState = this.searchValueState,
            values = this.values,
            selectedItemPositionState = this.selectedItemPositionState,
            isItemsClickable = this.isItemsClickable,
            canBeEmpty = this.canBeEmpty,
            onSelect = this.onSelect,
            validators = this.validators,
            dataState = this.dataState
        )
        // Every value gets a slot, and filtering happens inside each row, so indexes never shift
        // while searching. With key set to null, rows are keyed by position. If values is
        // reordered, per-row state and the stored selected index stay with the position, not the
        // value.
        LazyColumn.items(
            count = this.values.size,
            key = null,
            contentType = VerticalListItemContentType(this.values),
            itemContent = { index -> itemContent(this, index) }
        )
    }
}
