/*
 * Provides a Compose bottom sheet for editing an Int held in a caller-owned MutableState, with
 * minus and plus buttons around a numeric text field. Each control forwards to an Int action
 * object that gets the shared value state, the remembered text field state, the validators and the
 * sheet's dataState, so the number, the text and the validation result are changed together. The
 * sheet validates once when it first appears, tints the field whenever dataState is ERROR or
 * WARNING, and shows ErrorContent for any state other than SUCCESS.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.localAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.button.RoundButton
import com.galnodex.component.ui.element.textfield.NumberTextField
import com.galnodex.component.ui.element.textfield.textFieldIconClear
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.Validator

@Composable
fun EditValueBottomSheet(
    title: String,
    isShowKeyboard: Boolean,
    state: MutableState<Int>,
    dataState: MutableState<BottomSheetData>,
    step: Int = 1,
    onCommit: (Int) -> Unit,
    validators: List<Validator<Int>>? = null,
    keyboardCorrector: KeyboardCorrector,
    bottomContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val textFieldValue =
        remember { mutableStateOf(TextFieldValue("${state.value ?: 0}")) }
    // This fallback value of 0 goes to every action except the commit action, which gets no
    // fallback.
    val default = 0

    // Keyed on Unit, this runs once per entry into composition, so a starting value that breaks a
    // validator is flagged before the user edits anything.
    LaunchedEffect(Unit) {
        validateEditValue(state, validators, dataState)
    }

    // A warning marks the field in the same way as an error, because both states set isError.
    val isError = dataState.value.state == BottomSheetDataState.ERROR
            || dataState.value.state == BottomSheetDataState.WARNING

    TitleBottomSheetContent(
        title = title,
        bottomContent = bottomContent,

        content = {
            Column {
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RoundButton(
                        modifier = Modifier.size(48.dp),
                        contentPadding = PaddingValues(8.dp),
                        iconId = R.drawable.icon_button_minus,
                        background = localAppTheme.current.colors.material.secondaryVariant,
                        onClick = {
                            IntDecrementAction(state, default, keyboardCorrector, step, validators.orEmpty(), dataState, textFieldValue).invoke()
                        }
                    )
                    // The clear icon watches the same text state, and an empty TextFieldValue is
                    // passed as its empty value; clearing invokes IntResetAction with the fallback
                    // 0.
                    val textFieldIconClear = textFieldIconClear(
                        listenTextField = textFieldValue,
                        valueIsEmptyText = TextFieldValue(""),
                        onClear = {
                            IntResetAction(state, default, validators.orEmpty(), dataState, textFieldValue).invoke()
                        }
                    )
                    val keyboardActions = KeyboardActions(
                        onDone = IntCommitAction(dataState, onCommit, state)
                    )

                    NumberTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .weight(1f),
                        value = textFieldValue,
                        onValueChange = { newValue ->
                            IntTextChangedAction(default, state, validators.orEmpty(), dataState, textFieldValue).invoke(newValue)
                        },
                        trailingIcon = textFieldIconClear,
                        isError = isError,
                        keyboardActions = keyboardActions,
                        isShowKeyboard = isShowKeyboard,
                        keyboardCorrector = keyboardCorrector
                    )
                    val paddingHorizontal = 8.dp
                    RoundButton(
                        modifier = Modifier.size(48.dp),
                        contentPadding = PaddingValues(paddingHorizontal),
                        iconId = R.drawable.icon_button_plus,
                        background = localAppTheme.current.colors.relief.secondary,
                        onClick = {
                            IntIncrementAction(state, default, step, validators.orEmpty(), dataState, textFieldValue).invoke()
                        }
                    )
                }

                // Error Message
                if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                    // This shows for every non-SUCCESS state, so a warning gets a message as well
                    // as an error.
                    ErrorContent(Modifier.padding(top = 8.dp), dataState)
                }
                if (content != null) {
                    // Caller content goes below the row and any message, at full width with 8dp
                    // top spacing.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    ) {
                        content()
                    }
                }
            }
        }
    )
}
