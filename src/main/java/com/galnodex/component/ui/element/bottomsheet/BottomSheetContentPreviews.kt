/*
 * Shows each bottom sheet content variant in the IDE preview, filled with fixed sample data. Every
 * preview calls a SheetContent builder inside PreviewTheme and then invokes the builder's result
 * with an empty argument list. So the builder returns the content to draw rather than drawing it
 * directly. Each call gets its own mutableStateOf(true) as visible, so the sheet starts shown.
 * Every callback is an empty lambda, so save, dismiss, item and clear actions change nothing and
 * visible stays true.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.component.theme.preview.PreviewTheme

// Preview functions for the bottom sheet variants, each wrapping its sample content in the
// preview theme.

// ============================================================================
// HINT - Информационное сообщение с иконкой
// ============================================================================

@Preview(showBackground = true)
@Composable
fun HintSheetContentPreview() {
    PreviewTheme {
        // The trailing () runs the content returned by HintSheetContent inside the PreviewTheme
        // block. The same call-then-invoke pattern repeats in every preview below. The icon and
        // its color are passed as separate arguments, so the warning tint is set here rather than
        // taken from the icon.
        HintSheetContent(
            visible = mutableStateOf(true),
            icon = Icons.Default.WarnCircle,
            iconColor = AppTheme.colors.warnColor,
            title = "Предупреждение",
            hintText = "Нельзя редактировать этот объект, он из другого контура",
            onDismiss = {}
        )()
    }
}

// ============================================================================
// TITLE - Заголовок с кнопками действий
// ============================================================================

@Preview(showBackground = true)
@Composable
private fun TitleBottomSheetPreview() {
    PreviewTheme {
        // TitleSheetContent takes two composable slots. subtitleActions holds one highlighted mini
        // button with text and icon. trailingActions holds two icon-only mini buttons in that
        // order. Only the second one sets isActive = true, so the active and inactive looks appear
        // side by side.
        TitleSheetContent(
            visible = mutableStateOf(true),
            title = "Добавить пример датчика",
            subtitle = "Датчики с одинаковой сигнатурой",
            subtitleActions = {
                AppButton(
                    text = "СКРЫТЬ",
                    icon = Icons.Default.EyeSlash,
                    type = AppButtonType.HIGHLIGHTED,
                    size = AppButtonSize.MINI
                )
            },
            trailingActions = {
                AppButton(
                    icon = Icons.Default.Sliders,
                    type = AppButtonType.GHOST,
                    size = AppButtonSize.MINI
                )
                AppButton(
                    icon = Icons.Default.AddFilledEnabled,
                    isActive = true,
                    size = AppButtonSize.MINI
                )
            },
            onDismiss = {}
        )()
    }
}

// ============================================================================
// EDIT_TEXT - Редактирование текстового значения (одна строка)
// ============================================================================

@Preview(showBackground = true)
@Composable
private fun EditTextBottomSheetPreview() {
    PreviewTheme {
        // defaultValue gives the single-line field its starting text. onSave is an empty lambda,
        // so saving in the preview has no effect on any state.
        EditTextSheetContent(
            visible = mutableStateOf(true),
            title = "Наименование",
            defaultValue = "МК ПМЧ 2 ряд Оборудование нижнее",
            onSave = {},
            onDismiss = {}
        )()
    }
}

// Reads the boolean flag held by the edit text sheet state.
private fun editTextBottomSheetStateValue(state: State<Boolean>): Boolean = state.value

// ============================================================================
// EDIT_VALUE - Более одной опции значений (presets)
// ============================================================================

@Preview(showBackground = true)
@Composable
private fun EditValueBottomSheetPreview() {
    PreviewTheme {
        // The start value "50" is the third of the five presets. This preview therefore shows the
        // case where the initial value matches one of the preset options.
        EditValueSheetContent(
            visible = mutableStateOf(true),
            title = "Чувствительность",
            defaultValue = "50",
            presetValues = listOf("0", "25", "50", "75", "90"),
            onSave = {},
            onDismiss = {}
        )()
    }
}

// ============================================================================
// EDIT_VALUE_MINMAX - Более одной опции значений (min-max)
// ============================================================================

@Preview(showBackground = true)
@Composable
private fun EditValueMinMaxBottomSheetPreview() {
    PreviewTheme {
        // Here defaultValue "MAX" is not among the presets. It equals afterValue instead, while
        // beforeValue "MIN" labels the other end. The preview therefore shows a start value that
        // matches the end label, not a preset.
        EditValueMinMaxSheetContent(
            visible = mutableStateOf(true),
            title = "Порог в %",
            defaultValue = "MAX",
            presetValues = listOf("0", "25", "50", "75", "90"),
            beforeValue = "MIN",
            afterValue = "MAX",
            onSave = {},
            onDismiss = {}
        )()
    }
}

// ============================================================================
// EDIT_TEXT1 - Редактирование текстового значения (две строки)
// ============================================================================

@Preview(showBackground = true)
@Composable
private fun EditText1BottomSheetPreview() {
    PreviewTheme {
        // Uses the same title, defaultValue and callbacks as the single-line edit preview. It only
        // adds secondaryHint for the second line, so the two previews differ only by that
        // argument.
        EditText1SheetContent(
            visible = mutableStateOf(true),
            title = "Расположение с номером ИУС",
            defaultValue = "МК ПМЧ 2 ряд Оборудование нижнее",
            secondaryHint = "1412 141 121",
            onSave = {},
            onDismiss = {}
        )()
    }
}

// ============================================================================
// FLOW_LIST - Список с флоу-навигацией
// ============================================================================

@Preview(showBackground = true)
@Composable
private fun FlowListSheetPreview() {
    PreviewTheme {
        // Of the four items, only the last sets isSelected = true. The other three use
        // FlowListItem's default for that parameter, so exactly one row is marked as chosen.
        FlowListSheetContent(
            visible = mutableStateOf(true),
            title = "Тип подключения",
            items = listOf(
                FlowListItem("COM-порт"),
                FlowListItem("Bluetooth"),
                FlowListItem("Хосты"),
                FlowListItem("Не подключено", isSelected = true)
            ),
            onItemClick = {},
            onDismiss = {}
        )()
    }
}

// ============================================================================
// LIST - Список выбора единственного значения
// ============================================================================

@Preview(showBackground = true)
@Composable
private fun ListSheetPreview() {
    PreviewTheme {
        // There are six items. "Normal" is the only one with isSelected = true, and the last is
        // the only one with hasClearButton = true. The selected row and the clear-button row are
        // therefore different entries, and onClearClick is passed alongside onItemClick.
        ListSheetContent(
            visible = mutableStateOf(true),
            title = "Профиль чувствительности",
            items = listOf(
                ListItem("SuperSensitive"),
                ListItem("Normal", isSelected = true),
                ListItem("Noisy environment"),
                ListItem("Conveyor belt or movement"),
                ListItem("Vibration"),
                ListItem("Custom sensitivity", hasClearButton = true)
            ),
            onItemClick = {},
            onClearClick = {},
            onDismiss = {}
        )()
    }
}

// ============================================================================
// GRID_LIST - Сетка с множественным выбором
// ============================================================================

@Preview(showBackground = true)
@Composable
private fun GridListSheetPreview() {
    PreviewTheme {
        // All four GridListItem values are equal field for field. Each has the same signature,
        // hexSignature and two additional strings, so the grid gets repeated entries. The only
        // result callback is onSave; there is no per-item click handler.
        GridListSheetContent(
            visible = mutableStateOf(true),
            title = "Сигнатуры меток для отображения",
            items = listOf(
                GridListItem(
                    signature = "D3110InventoryProductShort",
                    hexSignature = "0x00",
                    additional = listOf("2 шт.", "3 признака отличия")
                ),
                GridListItem(
                    signature = "D3110InventoryProductShort",
                    hexSignature = "0x00",
                    additional = listOf("2 шт.", "3 признака отличия")
                ),
                GridListItem(
                    signature = "D3110InventoryProductShort",
                    hexSignature = "0x00",
                    additional = listOf("2 шт.", "3 признака отличия")
                ),
                GridListItem(
                    signature = "D3110InventoryProductShort",
                    hexSignature = "0x00",
                    additional = listOf("2 шт.", "3 признака отличия")
                )
            ),
            onSave = {},
            onDismiss = {}
        )()
    }
}
