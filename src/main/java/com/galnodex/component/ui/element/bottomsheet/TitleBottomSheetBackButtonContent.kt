package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Компонент кнопки "Назад" bottom sheet.
 *
 * @property searchValueState Состояние поиска.
 * @property isSearchExpanded Состояние раскрытия поиска.
 */
@Immutable
internal class TitleBottomSheetBackButtonContent(
    private val searchValueState: MutableState<String?>?,
    private val isSearchExpanded: MutableState<Boolean>
) {
    /**
     * Вызов компонета кнопки "Назад" bottom sheet.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Обработчик пересоздаётся только при смене состояния поиска.
        val onClick = remember(searchValueState) {
            // isSearchExpanded is not a key here. If a new isSearchExpanded instance arrives with
            // the same search state, the earlier captured one keeps being cleared.
            TitleBottomSheetClearSearch(searchValueState, isSearchExpanded)
        }
        BottomSheetBackButton(
            onClick = onClick
        )
    }
}
