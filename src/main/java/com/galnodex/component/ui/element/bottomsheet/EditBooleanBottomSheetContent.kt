/*
 * Renders a bottom sheet that edits a boolean with two equal-width checkable chips, "No" and
 * "Yes", inside TitleBottomSheetContent. A tap goes through onValueChange, which lets the optional
 * callback replace the chosen value before it is written to valueState. Which chip looks checked
 * follows valueState on each recomposition. Below the chips, ErrorContent appears whenever
 * dataState is not SUCCESS, followed by any caller content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.localAppTheme
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.chip.ChipSize

/**
 * BottomSheet для редактирования переключателя.
 *
 * @param scrollState состояние скроллинга листа
 * @param title       заголовок сверху
 * @param valueState       значение поля ввода
 * @param dataState        состояние данных для редактирования
 * @param onValueChangeCallback  callback на изменение значения (можно подменять значение)
 * @param bottomContent  дополнительное содержимое снизу
 * @param content        дополнительное содержимое
 */
@Composable
fun EditBooleanBottomSheet(
    scrollState: ScrollableState = rememberScrollState(),
    title: String,
    valueState: MutableState<Boolean>,
    dataState: MutableState<BottomSheetData>,
    onValueChangeCallback: ((Boolean) -> Boolean?)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Resource provider for the chip labels; onValueChange below is remembered without keys, so it
    // keeps the valueState and onValueChangeCallback from the first composition.
    val provider = localResources.current

    // Вызываем пришедший callback при изменении значения
    val onValueChange = remember {
        { newValue: Boolean ->
            valueState.value = onValueChangeCallback?.invoke(newValue) ?: newValue
        }
    }

    // Контент BottomSheet
    TitleBottomSheetContent(
        scrollState = scrollState,
        title = title,
        bottomContent = bottomContent,
    ) {
        // Callback result decides the stored value: with no callback, or a callback returning
        // null, the tapped value is stored. If the callback returns false when "Yes" is tapped,
        // false is stored and "No" stays checked.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Выбор No-Yes
            Row(modifier = Modifier.fillMaxWidth()) {
                // The checked flags compare against false and true, so at most one chip is checked
                // at a time.
                AppChip(
                    modifier = Modifier.weight(1f),
                    text = provider.getString(R.string.title_edit_boolean_value_no),
                    style = localAppTheme.current.styles.chip.checkable(
                        isChecked = valueState.value == false,
                        size = ChipSize.USUAL
                    ),
                    isClickable = true,
                    onClick = remember { { onValueChange(false) } },
                )
                // Both chips have weight 1f, so they split the row width left after this 8 dp gap
                // equally.
                Spacer(modifier = Modifier.width(8.dp))
                AppChip(
                    modifier = Modifier.weight(1f),
                    text = provider.getString(R.string.title_edit_boolean_value_yes),
                    style = localAppTheme.current.styles.chip.checkable(
                        isChecked = valueState.value == true,
                        size = ChipSize.USUAL
                    ),
                    isClickable = true,
                    onClick = remember { { onValueChange(true) } },
                )
            }

            // Если есть ошибка - покажем её
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                // Gets the whole state holder rather than just its current value.
                ErrorContent(
                    modifier = Modifier.padding(top = 8.dp),
                    state = dataState
                )
            }
            // Кастомный контент
            content?.let {
                // Wraps caller content at full width with the same 8 dp top spacing as the error
                // block.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                ) {
                    it()
                }
            }
        }
    }
}
