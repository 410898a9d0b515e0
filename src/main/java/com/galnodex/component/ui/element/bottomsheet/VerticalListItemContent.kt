package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.localAppTheme
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.utils.Validator

/**
 * Компонент элемента вертикального списка bottom sheet.
 *
 * @property items Список значений для отображения в списке.
 * @property textItem Функция, которая преобразует данные в текст для отображения.
 * @property searchValueState Состояние поискового значения.
 * @property values Список значений для поиска.
 * @property selectedItemPositionState Состояние выбранной позиции.
 * @property isItemsClickable Флаг, указывающий, можно ли выбирать элементы.
 * @property canBeEmpty Флаг, указывающий, может ли выбор быть пустым.
 * @property onSelect Коллбек, вызываемый при выборе элемента.
 * @property validators Список валидаторов для проверки выбранного значения.
 * @property dataState Состояние данных (ошибка, предупреждение и т.д).
 */
@Immutable
internal class VerticalListItemContent<T>(
    private val items: List<T>,
    private val textItem: (Int, T) -> String,
    private val searchValueState: MutableState<String?>,
    private val values: List<T>,
    private val selectedItemPositionState: MutableState<Int?>?,
    private val isItemsClickable: Boolean,
    private val canBeEmpty: Boolean,
    private val onSelect: ((Int, T) -> Unit)?,
    private val validators: List<Validator<T>>?,
    private val dataState: MutableState<BottomSheetData>
) {
    /**
     * Этот метод вызывается для отрисовки каждого элемента списка в LazyColumn.
     * Он использует состояние значений и текстовых элементов для динамического создания элементов списка.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        // Получаем текстовое значение для элемента списка по его индексу.
        val item = this@VerticalListItemContent.items[index]
        // Text is built for every row. Rows whose text does not contain the search emit nothing
        // but still occupy a slot, and each visible row scans all values again to find firstIndex.
        val textItem = this@VerticalListItemContent.textItem(index, item)

        // Проверяем, содержит ли текст элемента поисковое значение.
        if (textItem.contains(this@VerticalListItemContent.searchValueState.value ?: "", ignoreCase = true)) {
            // Находим индекс первого элемента, который содержит поисковое значение.
            val firstIndex = this@VerticalListItemContent.values.withIndex().indexOfFirst { (valueIndex, value) ->
                val textItem = this@VerticalListItemContent.textItem(
                    valueIndex,
                    value
                )
                // A null search becomes "", which every text contains, so all values match.
                // Because this reads the state inside composition, a new search recomposes the
                // row.
                textItem.contains(this@VerticalListItemContent.searchValueState.value ?: "", ignoreCase = true)
            }
            // Создаем модификатор и добавляем к нему дополнительные параметры.
            val modifier = Modifier.then(
                when (index) {
                    // Only the first matching value starts flush, and later matches get 16dp
                    // above. For example, searching "ab" over [x, ab, abc] gives firstIndex 1: row
                    // 0 is empty, row 1 has no padding and row 2 is padded.
                    firstIndex -> Modifier
                    else -> Modifier.padding(top = 16.dp)
                }
            )

            // Создаем чип (AppChip) для отображения элемента списка.
            AppChip(
                modifier = modifier,
                text = textItem,
                style = when (this@VerticalListItemContent.selectedItemPositionState?.value) { // Стиль чипа зависит от выбранного элемента.
                    // The check mark follows the stored position, not the search result. If the
                    // state is null, no chip shows as checked.
                    index -> localAppTheme.current.styles.chip.checkable(true)
                    else -> localAppTheme.current.styles.chip.checkable(false)
                },
                onClick = VerticalListItemClick(
                    canBeEmpty = this@VerticalListItemContent.canBeEmpty,
                    selectedItemPositionState = this@VerticalListItemContent.selectedItemPositionState,
                    index = index,
                    onSelect = this@VerticalListItemContent.onSelect,
                    values = this@VerticalListItemContent.values,
                    validators = this@VerticalListItemContent.validators,
                    dataState = this@VerticalListItemContent.dataState
                ),
                isClickable = this@VerticalListItemContent.isItemsClickable
            )
        }
    }
}
