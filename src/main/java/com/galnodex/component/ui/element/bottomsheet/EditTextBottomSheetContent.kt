/*
 * Edits one string held in caller-owned state, validates it into a second state, and commits it
 * when the keyboard Done action fires. Every edit goes through one remembered handler: it applies
 * the optional transform, writes textState, then calls validateEditValue to update dataState. When
 * the sheet first composes, two effects request focus, show or hide the keyboard, and validate the
 * starting text. The text field, optional character counter, error content and slot content are
 * stacked in a Column inside TitleBottomSheetContent.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.ui.element.textfield.textFieldIcon
import com.galnodex.component.ui.element.textfield.textFieldIconClear
import com.galnodex.component.utils.Validator

@Composable
fun EditTextBottomSheet(
    scrollState: ScrollableState = rememberScrollState(),
    title: String,
    placeholder: String? = null,
    isShowKeyboard: Boolean,
    textState: MutableState<String>,
    dataState: MutableState<BottomSheetData>,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int? = null,
    onValueChangeCallback: ((String) -> String)? = null,
    onCommit: (String) -> Unit,
    validators: List<Validator<String>>? = null,
    topContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    isCanScan: Boolean = false,
    onScanByCameraClicked: (() -> Unit)? = null,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // The remember call has no keys, so the lambda keeps the onValueChangeCallback and validators
    // passed at first composition. The elvis falls back to the raw text only when no callback was
    // given.
    val onValueChangeHandler = remember {
        { text: String ->
            textState.value = onValueChangeCallback?.invoke(text) ?: text
            validateEditValue(
                state = textState,
                validators = validators,
                dataState = dataState,
            )
        }
    }

    // Runs once, when the sheet enters composition. Focus is requested whether or not the keyboard
    // is shown.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        if (isShowKeyboard) {
            keyboardController?.show()
        } else {
            keyboardController?.hide()
        }
    }

    // Validates the prefilled text so that dataState is correct before the user types, for example
    // to flag a starting value that already fails a validator.
    LaunchedEffect(Unit) {
        validateEditValue(
            state = textState,
            validators = validators,
            dataState = dataState,
        )
    }

    // Recomputed only when dataState.value changes. Both ERROR and WARNING mark the field red, but
    // the Done action blocks only ERROR, so a WARNING value can still be committed.
    val isError by remember {
        derivedStateOf {
            arrayOf(BottomSheetDataState.ERROR, BottomSheetDataState.WARNING)
                .contains(dataState.value.state)
        }
    }

    TitleBottomSheetContent(
        scrollState = scrollState,
        title = title,
        bottomContent = bottomContent,
    ) {
        Column {
            if (topContent != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                ) {
                    topContent()
                }
            }

            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = textState.value ?: "",
                onValueChange = onValueChangeHandler,
                placeholder = placeholder,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done,
                ),
                textAlign = TextAlign.Start,
                textStyle = LocalAppTheme.current.typography.h4,
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (dataState.value.state != BottomSheetDataState.ERROR) {
                            onCommit(textState.value)
                        }
                    }
                ),
                selection = TextRange(textState.value?.length ?: 0),
                clearIcon = textFieldIconClear(value = textState) {
                    // Clearing goes through the same handler, so the transform and the validators
                    // also see the empty string.
                    onValueChangeHandler("")
                },
                trailingIcon = if (textState.value.isNullOrEmpty() && isCanScan) {
                    textFieldIcon(
                        icon = R.drawable.icon_photo,
                        tint = LocalAppTheme.current.colors.element.primaryVariant,
                        backgroundColor = LocalAppTheme.current.colors.material.secondary,
                        onClick = {
                            onScanByCameraClicked?.invoke()
                        }
                    )
                } else {
                    null
                },
                isError = isError,
                focusRequester = focusRequester,
                singleLine = singleLine,
                maxLines = maxLines,
                maxLength = maxLength,
            )

            // Shows the current length against the limit, for example "5 / 20". A null text counts
            // as 0.
            if (maxLength != null) {
                HintSmallText(
                    text = "${textState.value?.length ?: 0} / $maxLength",
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .align(Alignment.End)
                )
            }

            // Shown for every state except SUCCESS, so warnings are displayed here as well as
            // errors.
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                ErrorContent(
                    modifier = Modifier.padding(top = 8.dp),
                    state = dataState,
                )
            }

            // Caller-supplied content goes below the field and any error message.
            if (content != null) {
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
}
