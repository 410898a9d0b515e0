/*
 * A composable bottom-sheet body for editing a value of type T, with a minus button, a numeric
 * text field and a plus button. Two states are kept in step: the caller's state holds the typed
 * value, and a local TextFieldValue holds the text on screen. Every edit path (minus, plus,
 * typing, clear) first sets or reads state, then rebuilds or stores the text, then calls
 * validateEditValue, which writes the outcome into dataState. dataState then drives the error
 * highlight, the ErrorContent block and whether the Done key commits.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.button.RoundButton
import com.galnodex.component.ui.element.textfield.NumberTextField
import com.galnodex.component.ui.element.textfield.textFieldIconClear
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.component.utils.Validator

/**
 * Контент боттом шита редактирования значения с полем ввода и кнопками вычисления значений
 * ([subtract] и [add]).
 * Значения проходят валидацию в цепочке валидаторов [validators], результат валидации
 * записывается в [dataState].
 * [keyboardCorrector] - используется для корректировки вводимых значений.
 * [defaultValue] - значение, которое будет использоваться в кнопке очищения текстового поля.
 * [isEmpty] - проверка объекта [state] на пустую или дефолтную сущность.
 * [onValueChange] - преобразование значения строки ввода в [T] для записи результата в [state].
 */
@Composable
fun <T> EditValueBottomSheet(
    title: String,
    isShowKeyboard: Boolean,
    state: MutableState<T>,
    dataState: MutableState<BottomSheetData>,
    defaultValue: T? = null,
    subtract: (T) -> T,
    add: (T) -> T,
    onValueChange: (String) -> T,
    isEmpty: (T) -> Boolean,
    onCommit: (T) -> Unit,
    keyboardCorrector: KeyboardCorrector = KeyboardCorrector(TypeCorrector.INT_POSITIVE),
    validators: List<Validator<T>>? = null,
    bottomContent: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // Remembered so the same requester survives recompositions. It is attached to NumberTextField
    // and used by the first LaunchedEffect.
    val focusRequester = remember { FocusRequester() }
    // T may be nullable, and a null value is shown as empty text. This string only seeds the
    // remembered field state on first composition. After that, the handlers below rewrite the
    // field text explicitly.
    val text = if (state.value == null) "" else state.value.toString()
    // The field text is kept apart from state because typed text may not round-trip through
    // onValueChange and toString. While the user types, the raw entered TextFieldValue is stored
    // as is.
    val textFieldState = remember {
        mutableStateOf(
            TextFieldValue(
                text = text
            )
        )
    }

    // Keyed on Unit, so it runs once when the sheet enters composition. Focus, and with it the
    // keyboard, is requested only when isShowKeyboard is true.
    LaunchedEffect(Unit) {
        if (isShowKeyboard) {
            focusRequester.requestFocus()
        }
    }
    // Validates the starting value once, so dataState already reflects it before any edit. A
    // starting value that fails a validator shows an error at once.
    LaunchedEffect(Unit) {
        validateEditValue(state, validators, dataState)
    }

    // WARNING highlights the field just like ERROR. However, only ERROR blocks onCommit in the
    // Done handler, so a value with a warning can still be committed.
    val isError =
        dataState.value.state == BottomSheetDataState.ERROR
                || dataState.value.state == BottomSheetDataState.WARNING

    val style =
        LocalAppTheme.current.styles.textField.defaultTextFieldStyle()

    TitleBottomSheetContent(
        title = title,
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The two buttons are fixed at 48dp. The text field has weight(1f), so it takes
                // whatever row width remains between them.
                Row(
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Order matters here: subtract is applied to the current value first, the text
                    // is then rebuilt from the result, and only then is it validated. Validating
                    // earlier would check the old value.
                    RoundButton(
                        modifier = Modifier.size(48.dp),
                        contentPadding = PaddingValues(
                            8.dp
                        ),
                        iconId = R.drawable.icon_button_minus,
                        background = LocalAppTheme.current.colors.material.secondaryVariant,
                        onClick = {
                            state.value = subtract(state.value)
                            textFieldState.value = TextFieldValue(
                                if (state.value == null) "" else state.value.toString()
                            )
                            validateEditValue(state, validators, dataState)
                        },
                    )
                    // The entered text is parsed into T by the caller's onValueChange and written
                    // to state. Validation then runs on that parsed value rather than on the raw
                    // text.
                    NumberTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .weight(1f),
                        value = textFieldState,
                        onValueChange = { entered ->
                            textFieldState.value = entered
                            state.value = onValueChange(entered.text)
                            validateEditValue(state, validators, dataState)
                        },
                        trailingIcon = textFieldIconClear(state, defaultValue, isEmpty) {
                            // Runs as the clear action of textFieldIconClear. It reads state.value
                            // at that moment, so the field shows whatever value state then holds,
                            // with null shown as empty text.
                            textFieldState.value = TextFieldValue(
                                if (state.value == null) "" else state.value.toString()
                            )
                            validateEditValue(state, validators, dataState)
                        },
                        isError = isError,
                        focusRequester = focusRequester,
                        keyboardActions = KeyboardActions(
                            onDone = {
                                // Commit only a value that did not fail validation
                                if (dataState.value.state != BottomSheetDataState.ERROR) {
                                    // Receives the parsed value from state, not the raw field
                                    // text.
                                    onCommit(state.value)
                                }
                            }
                        ),
                        style = style,
                        isShowKeyboard = isShowKeyboard,
                        keyboardCorrector = keyboardCorrector
                    )
                    // Mirrors the minus button, using add in place of subtract.
                    RoundButton(
                        modifier = Modifier.size(48.dp),
                        contentPadding = PaddingValues(
                            8.dp
                        ),
                        iconId = R.drawable.icon_button_plus,
                        background = LocalAppTheme.current.colors.relief.secondary,
                        onClick = {
                            state.value = add(state.value)
                            textFieldState.value = TextFieldValue(
                                if (state.value == null) "" else state.value.toString()
                            )
                            validateEditValue(state, validators, dataState)
                        },
                    )
                }
                // Shown for every state other than SUCCESS, which covers both ERROR and WARNING.
                // ErrorContent receives the whole dataState.
                if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                    ErrorContent(
                        modifier = Modifier.padding(top = 8.dp),
                        state = dataState
                    )
                }
                // Optional caller content, placed in a full-width Box below the input row and any
                // error block.
                content?.let {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    ) {
                        content.invoke()
                    }
                }
            }
        },
        bottomContent = bottomContent
    )
}
