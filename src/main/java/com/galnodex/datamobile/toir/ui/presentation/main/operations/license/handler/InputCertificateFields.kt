/*
 * Renders a single-line certificate number field that masks typed digits into dash-separated
 * groups of three and revalidates after each text change. The caller owns both the text state and
 * the sheet-data state. Each edit rewrites the text state, moves the cursor past an inserted dash,
 * and then passes both states to the handler's validateEditValue, which may update dataState. That
 * same dataState decides whether the Done key fires and whether the error line under the field is
 * shown.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.textfield.TextFieldStyle
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButton
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.ErrorContent
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.ui.element.textfield.textFieldIconClear
import com.galnodex.component.utils.Validator

@Composable
internal fun InputCertificateFields(
    textFieldValueState: MutableState<TextFieldValue>,
    keyboardType: KeyboardType,
    isError: Boolean,
    style: TextFieldStyle,
    placeholder: String,
    focusRequester: FocusRequester,
    dataState: MutableState<BottomSheetData>,
    positiveButton: BottomSheetButton,
    handler: LicenseScreenBottomSheetHandler,
    validators: List<Validator<String>>,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Besides the mask, the IME Done key triggers the positive button only while dataState is
        // not ERROR, and the clear icon resets the text to an empty value.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            value = textFieldValueState.value,
            singleLine = true,
            maxLines = Int.MAX_VALUE,
            isError = isError,
            onValueChange = { newValue ->
                if (textFieldValueState.value.text != newValue.text) {
                    // Keep up to 12 digits and group them by three with dashes
                    var textClear = newValue.text.replace(Regex("[^\\d]"), "")
                    // Digits beyond the twelfth are dropped from the end, so a pasted 15-digit
                    // string keeps only its first 12.
                    if (textClear.length > 12) textClear = textClear.substring(0..11)
                    val textMutableList = textClear.toMutableList()

                    // A raw text shorter than the stored one counts as a deletion, and this flag
                    // only affects the cursor step below.
                    val isDeleted = textFieldValueState.value.text.length > newValue.text.length

                    // Each dash is inserted by index, and each index already counts the dashes
                    // before it. One to three digits stay bare, 4 to 6 give "123-456", 7 to 9 give
                    // "123-456-789", and 10 to 12 give "123-456-789-012".
                    when {
                        textClear.length < 4 -> {
                            textFieldValueState.value = newValue.copy(text = textMutableList.joinToString(""))
                        }
                        textClear.length < 7 -> {
                            textMutableList.add(3, '-')
                            textFieldValueState.value = newValue.copy(text = textMutableList.joinToString(""))
                        }
                        textClear.length < 10 -> {
                            textMutableList.add(3, '-')
                            textMutableList.add(7, '-')
                            textFieldValueState.value = newValue.copy(text = textMutableList.joinToString(""))
                        }
                        else -> {
                            textMutableList.add(3, '-')
                            textMutableList.add(7, '-')
                            textMutableList.add(11, '-')
                            textFieldValueState.value = newValue.copy(text = textMutableList.joinToString(""))
                        }
                    }

                    // If formatting made the text longer than what was typed, the cursor moves one
                    // place right. For example, stored "123" plus a typed 4 gives raw "1234" with
                    // the cursor at 4. The formatted "123-4" has length 5, so the cursor moves to
                    // 5.
                    if (textMutableList.size > newValue.text.length && !isDeleted) {
                        textFieldValueState.value = textFieldValueState.value.copy(
                            selection = TextRange(
                                textFieldValueState.value.selection.start + 1
                            )
                        )
                    }

                    // Validation sees the formatted text and runs only after both the text and the
                    // cursor have been updated.
                    handler.validateEditValue(textFieldValueState, validators, dataState)
                } else {
                    // Changes to selection or composition alone keep the value as it is and skip
                    // validation.
                    textFieldValueState.value = newValue
                }

            },
            textStyle = AppTheme.typography.h1,
            placeholder = placeholder,
            style = style,
            textAlign = TextAlign.Start,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (dataState.value.state != BottomSheetDataState.ERROR) positiveButton.onClick()
                }
            ),
            clearIcon = textFieldIconClear(
                state = textFieldValueState,
                defaultValue = TextFieldValue(""),
                isEmpty = { it.text.isEmpty() },
                onClick = { },
            ),
            focusRequester = focusRequester,
        )
        // The error line is hidden only in the SUCCESS state, and every other state shows it.
        if (dataState.value.state != BottomSheetDataState.SUCCESS) {
            ErrorContent(
                modifier = Modifier
                    .padding(top = 8.dp),
                state = dataState
            )
        }
    }
}
