/*
 * Renders sample states of the app's bottom-sheet dialogs and setting sheets, each wrapped in
 * PreviewTheme and filled with LoremIpsum placeholder text. Callbacks are mostly empty lambdas, so
 * buttons and list clicks do nothing. The text-field, switch and chip previews keep their value in
 * remembered Compose state and write it back from their change callbacks, so these controls
 * respond in interactive preview.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.element.calendar.AppCalendar
import com.galnodex.component.ui.element.calendar.CalendarConfig
import com.galnodex.component.ui.element.calendar.CalendarStyle
import java.util.Date
import kotlin.ranges.ClosedRange
import kotlinx.collections.immutable.toImmutableList

/**
 * Sets only positiveParams; LoremIpsum(2).values.joinToString(" ") yields a two-word label.
 */
@AppPreviews
@Composable
private fun PositiveCommitBottomSheetPreview() {
    PreviewTheme {
        AppBottomSheetDialog(
            positiveParams = DialogParams(
                text = LoremIpsum(2).values.joinToString(" "),
                onClick = { }
            )
        ) { }
    }
}

/**
 * Mirror of the positive preview with only negativeParams set and a three-word label.
 */
@AppPreviews
@Composable
private fun NegativeCommitBottomSheetPreview() {
    PreviewTheme {
        AppBottomSheetDialog(
            negativeParams = DialogParams(
                text = LoremIpsum(3).values.joinToString(" "),
                onClick = { }
            )
        ) { }
    }
}

@AppPreviews
@Composable
private fun PositiveNegativeCommitBottomSheetPreview() {
    PreviewTheme {
        // Remembered so the typed text survives recomposition; a plain local would reset to empty
        // on every keystroke.
        var value by remember {
            mutableStateOf(TextFieldValue(""))
        }
        // Read from the composition so the keyboard's Done action can clear focus and dismiss the
        // keyboard.
        val focusManager = LocalFocusManager.current
        // The only preview that sets includeConsumePadding = true, and it supplies both buttons
        // around a text field.
        AppBottomSheetDialog(
            includeConsumePadding = true,
            positiveParams = DialogParams(
                text = LoremIpsum(3).values.joinToString(" "),
                onClick = { }
            ),
            negativeParams = DialogParams(
                text = LoremIpsum(2).values.joinToString(" "),
                onClick = { }
            )
        ) {
            // The field is controlled: it shows only what value holds, so onValueChange must
            // assign it back or typing would have no visible effect.
            AppOutlinedTextField(
                value = value,
                onValueChange = { value = it },
                modifier = Modifier.fillMaxWidth(),
                label = LoremIpsum(3).values.joinToString(" "),
                singleLine = true,
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )
        }
    }
}

@AppPreviews
@Composable
private fun EditTextSettingSheetPreview() {
    PreviewTheme {

        var value by remember {
            mutableStateOf(TextFieldValue(""))
        }

        // Text state is hoisted into this preview and passed down along with its setter, so the
        // sheet itself holds no copy.
        AppBottomSheetEditTextSetting(
            modalParams = ModalParams(
                id = 2,
                title = LoremIpsum(2).values.joinToString(" "),
                onResult = {}
            ),
            textFieldValue = value,
            onValueChange = {
                value = it
            }
        )
    }
}

@AppPreviews
@Composable
private fun EditBooleanSettingSheetPreview() {
    PreviewTheme {
        // Destructuring a MutableState gives the current Boolean and a setter; onValueChange
        // forwards to that setter so toggling updates the preview.
        val (state, setState) = remember { mutableStateOf(false) }
        AppBottomSheetEditBooleanSetting(
            modalParams = ModalParams(
                id = 3,
                title = LoremIpsum(2).values.joinToString(" "),
                positiveParams = DialogParams(
                    text = "Override",
                    onClick = { }
                ),
                negativeParams = DialogParams(
                    text = "Cancel",
                    onClick = { }
                ),
                onResult = {}
            ),
            title = "Title text",
            description = LoremIpsum(20).values.joinToString(" "),
            value = state,
            onValueChange = { setState(it) }
        )
    }
}

@AppPreviews
@Composable
private fun EditValueSettingSheetPreview() {
    PreviewTheme {
        // Value is a fixed TextFieldValue("Value") and onValueChange ignores input, so edits here
        // never stick.
        AppBottomSheetEditValueSetting(
            modalParams = ModalParams(
                id = 3,
                title = LoremIpsum(2).values.joinToString(" "),
                positiveParams = DialogParams(
                    text = "Override",
                    onClick = { }
                ),
                onResult = {}
            ),
            label = "Label",
            theme = theme().copy(isBottomSheetBar = true),
            value = TextFieldValue("Value"),
            onValueChange = {}
        )
    }
}

@AppPreviews
@Composable
private fun ListSettingSheetPreview() {
    PreviewTheme {
        // (0..10) produces 11 strings, "0" through "10"; selectedItemIndex = 6 marks the item "6".
        AppBottomSheetListSetting(
            modalParams = ModalParams(
                id = 4,
                title = LoremIpsum(2).values.joinToString(" "),
                onResult = {}
            ),
            title = LoremIpsum(3).values.joinToString(" "),
            items = (0..10).map { it.toString() },
            selectedItemIndex = 6,
            onItemClicked = { _, _ -> }
        )
    }
}

@AppPreviews
@Composable
private fun EmptyListSheetPreview() {
    PreviewTheme {
        // An empty list paired with selectedItemIndex = -1 exercises the case with no items and no
        // selection.
        AppBottomSheetListSetting(
            modalParams = ModalParams(
                id = 4,
                title = LoremIpsum(2).values.joinToString(" "),
                onResult = {}
            ),
            items = emptyList<String>(),
            selectedItemIndex = -1,
            onItemClicked = { _, _ -> },
            title = LoremIpsum(3).values.joinToString(" ")
        )
    }
}

@AppPreviews
@Composable
private fun ChipListGridBottomSheetPreview() {
    PreviewTheme {
        // A snapshot state list, so add and remove trigger recomposition; "item1" and "item2"
        // start selected.
        val state = remember {
            mutableStateListOf("item1", "item2")
        }
        AppBottomSheetChipSetting(
            modalParams = ModalParams(
                id = 11,
                title = "Chip grid settings",
                positiveParams = DialogParams(
                    text = "OK",
                    onClick = { }
                ),
                onResult = {}
            ),
            items = (1..17).map { "item$it" }.toImmutableList(),
            selectedItems = state,
            onItemSelected = {
                if (it in state) {
                    // Toggle logic: clicking a selected chip removes it, otherwise it is added, so
                    // this path never inserts a duplicate.
                    state.remove(it)
                } else {
                    state.add(it)
                }
            }
        )
    }
}
