/*
 * Shows a bottom sheet that edits a Float through a numeric text field between minus and plus
 * buttons. The Float lives in the caller's state, and the sheet mirrors it in two remembered
 * states: an exact BigDecimal and the text shown in the field. Every button press, text edit and
 * clear is handed to a separate action object that receives these same states, the validators and
 * dataState. Those actions therefore share and update one set of values. dataState decides whether
 * the field is flagged as an error and whether the error block appears.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.galnodex.component.ext.formatUi
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.button.RoundButton
import com.galnodex.component.ui.element.textfield.NumberTextField
import com.galnodex.component.ui.element.textfield.textFieldIconClear
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.component.utils.Validator
import java.math.BigDecimal

/**
 * Bottom sheet for editing a float value: a numeric field with minus and plus buttons,
 * validation, an error block and optional extra content.
 */
@Composable
fun EditValueBottomSheet(
    title: String?,
    isShowKeyboard: Boolean,
    state: MutableState<Float>,
    dataState: MutableState<BottomSheetData>,
    step: Float = 0.5f,
    default: Float = 0F,
    onCommit: (Float) -> Unit,
    validators: List<Validator<Float>>? = null,
    keyboardCorrector: KeyboardCorrector = KeyboardCorrector(TypeCorrector.FLOAT_ALL_VALUES),
    stripTrailingZeros: Boolean = false,
    bottomContent: @Composable() (() -> Unit)? = null,
    content: @Composable() (() -> Unit)? = null
) {
    // Attached to the text field below, so it only has a target once the field has been composed.
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Falls back to the default parameter if the caller's value is absent.
    val stateValue = state.value ?: default
    // Going through the Float's string form keeps the short decimal text, so 0.1f becomes 0.1
    // rather than its long binary expansion. With stripTrailingZeros, 2.0f becomes 2.0 and then 2.
    val decimal = BigDecimal(stateValue.toString()).let {
        if (stripTrailingZeros) {
            it.stripTrailingZeros()
        } else {
            it
        }
    }
    // The decimal is recomputed on every recomposition, but remember keeps only the first one.
    // Later changes reach this state only through the actions that write to it.
    val bigDecimal = remember { mutableStateOf(decimal) }
    // Seeded once from the starting decimal. After that, the text-change, step and reset actions
    // keep it in sync.
    val textFieldValue =
        remember { mutableStateOf(TextFieldValue(bigDecimal.value.formatUi())) }

    // Runs the validators against the starting value once, when the sheet first enters
    // composition, before the user edits anything.
    LaunchedEffect(key1 = Unit) {
        validateEditValue(state, validators, dataState)
    }

    // LaunchedEffect runs after composition, when the focus requester is already attached to the
    // field. The keyboard controller may be null, in which case showing or hiding is skipped.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        if (isShowKeyboard) {
            keyboard?.show()
        } else {
            keyboard?.hide()
        }
    }

    // True only for ERROR or WARNING. It is re-read from dataState on every recomposition, so a
    // validator result updates the field's error look.
    val enableError = arrayOf(BottomSheetDataState.ERROR, BottomSheetDataState.WARNING)
        .contains(dataState.value.state)

    TitleBottomSheetContent(
        title = title,
        bottomContent = bottomContent
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A new decrement action is built on each click from the current shared states.
                // Unlike increment, it also receives the keyboard corrector.
                RoundButton(
                    modifier = Modifier.size(48.dp),
                    contentPadding = PaddingValues(8.dp),
                    iconId = R.drawable.icon_button_minus,
                    iconColor = LocalAppTheme.current.colors.material.secondaryVariant,
                    onClick = {
                        FloatDecrementAction(keyboardCorrector, bigDecimal, step, state, textFieldValue, validators.orEmpty(), dataState).invoke()
                    }
                )

                // Takes the row's remaining width through weight, between the two fixed 48dp
                // buttons.
                NumberTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .padding(horizontal = 16.dp)
                        .weight(1F),
                    value = textFieldValue,
                    onValueChange = {
                        textFieldValue.value = it
                        FloatTextChangedAction(bigDecimal, state, validators.orEmpty(), dataState, stripTrailingZeros).invoke(it)
                    },
                    isError = enableError,
                    keyboardActions = KeyboardActions(
                        onDone = {
                            FloatCommitAction(dataState, onCommit, state).invoke(this)
                        }
                    ),
                    keyboardCorrector = keyboardCorrector,
                    trailingIcon = textFieldIconClear(
                        listenTextField = textFieldValue,
                        valueIsEmptyText = TextFieldValue(""),
                        onClear = {
                            FloatResetAction(bigDecimal, textFieldValue, state, validators.orEmpty(), dataState).invoke()
                        }
                    ),
                    isShowKeyboard = isShowKeyboard
                )

                RoundButton(
                    modifier = Modifier.size(48.dp),
                    contentPadding = PaddingValues(8.dp),
                    iconId = R.drawable.icon_button_plus,
                    iconColor = LocalAppTheme.current.colors.relief.secondary,
                    onClick = {
                        FloatIncrementAction(bigDecimal, step, state, textFieldValue, validators.orEmpty(), dataState).invoke()
                    }
                )
            }

            // Shown for every state other than SUCCESS, not only for the ERROR and WARNING states
            // that colour the field.
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                ErrorContent(
                    Modifier.padding(top = 8.dp),
                    dataState
                )
            }

            // Caller content is optional and is placed full width below the editing row.
            if (content != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    content.invoke()
                }
            }
        }
    }
}
