package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState

/**
 * Функция очистки поиска bottom sheet, устанавливает пустое значение в состояние поиска и сворачивает поиск.
 *
 * @property searchValueState Состояние поиска.
 * @property isSearchExpanded Состояние раскрытия поиска.
 */
@Immutable
internal class TitleBottomSheetClearSearch(
    private val searchValueState: MutableState<String?>?,
    private val isSearchExpanded: MutableState<Boolean>
) : () -> Unit {
    /**
     * Вызов функции очистки поиска bottom sheet.
     */
    override fun invoke() {
        // Null rather than an empty string; the list treats a null search as matching every item.
        // Without a search state, only the expand flag is reset.
        searchValueState?.value = null
        isSearchExpanded.value = false
    }
}
