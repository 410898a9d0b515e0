/*
 * Generic bottom sheet for editing a value of type T with a text field, minus and plus buttons and
 * a stepped slider. The caller supplies the conversions: value turns T into a float for the
 * slider, onValueChange parses text into T, and add and subtract step it. Every edit path writes
 * the shared state and then runs validateEditValue, which updates dataState. The Done key commits
 * only while dataState is not ERROR, and an error panel shows whenever it is not SUCCESS.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.button.RoundButton
import com.galnodex.component.ui.element.slider.AppSlider
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.ui.element.textfield.textFieldIconClear
import com.galnodex.component.utils.Validator
import kotlin.math.roundToInt

/** Bottom sheet with value input and slider */
@Composable
fun <T> EditValueWithSliderBottomSheet(
    title: String,
    isShowKeyboard: Boolean,
    state: MutableState<T>,
    dataState: MutableState<BottomSheetData>,
    minValue: Float,
    maxValue: Float,
    step: T,
    value: (T) -> Float,
    subtract: (T) -> T,
    add: (T) -> T,
    onValueChange: (String) -> T,
    defaultValue: T? = null,
    isEmpty: (T) -> Boolean,
    onCommit: (T) -> Unit,
    validators: List<Validator<T>>? = null,
    bottomContent: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // Remembered so the same requester survives recomposition; it is attached to the text field
    // below.
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, this runs once on first composition, so isShowKeyboard is read only then and
    // later changes to it have no effect.
    LaunchedEffect(Unit) {
        if (isShowKeyboard) {
            focusRequester.requestFocus()
        }
    }

    // Validates the starting value once so dataState reflects it before the user edits anything.
    LaunchedEffect(Unit) {
        validateEditValue(
            state = state,
            validators = validators,
            dataState = dataState
        )
    }

    // Every input path goes through this, so dataState never lags behind state; the value must be
    // set first because validateEditValue reads it from state.
    fun setAndValidate(newValue: T) {
        state.value = newValue
        validateEditValue(
            state = state,
            validators = validators,
            dataState = dataState
        )
    }

    TitleBottomSheetContent(
        title = title,
        bottomContent = bottomContent
    ) {
        // These remember blocks have no keys, so later changes to step, minValue or maxValue are
        // not picked up.
        val valueStep = remember { value(step) }
        val valueRange = remember {
            // Moves the start onto a multiple of the step: minValue 7 with step 5 gives 7 - 2 = 5.
            // Kotlin's % keeps the sign of the dividend, so minValue -7 gives -7 - (-2) = -5.
            minValue - (minValue % valueStep)..maxValue
        }
        // The slider counts only positions between its ends: a range of 5..50 with step 5 gives 45
        // / 5 = 9, minus 1 = 8 steps, which is 10 positions in all; a range shorter than one step
        // gives 0.
        val valueSteps = remember {
            (((valueRange.endInclusive - valueRange.start) / valueStep).roundToInt() - 1).coerceAtLeast(0)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
            ) {
                // Applies the caller's subtract to the current value and validates; nothing here
                // clamps the result to the slider range.
                RoundButton(
                    modifier = Modifier
                        .size(48.dp),
                    contentPadding = PaddingValues(8.dp),
                    iconId = R.drawable.icon_button_minus,
                    background = LocalAppTheme.current.colors.material.secondaryVariant,
                    onClick = { setAndValidate(subtract(state.value)) },
                )
                // A null value is shown as "0"; typed text goes through onValueChange and is
                // validated at once, as are values set by the minus and plus buttons and the
                // slider.
                AppTextField(
                    modifier = Modifier
                        .wrapContentHeight()
                        .focusRequester(focusRequester = focusRequester)
                        .padding(horizontal = 8.dp)
                        .weight(1F),
                    textAlign = TextAlign.Center,
                    textStyle = LocalAppTheme.current.typography.h4,
                    value = state.value?.toString() ?: "0",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        if (dataState.value.state != BottomSheetDataState.ERROR) onCommit(state.value)
                    }),
                    onValueChange = { setAndValidate(onValueChange(it)) },
                    clearIcon = textFieldIconClear(
                        state = state,
                        defaultValue = defaultValue,
                        isEmpty = isEmpty
                    ),
                    singleLine = true,
                )
                // Same as the minus button, using the caller's add.
                RoundButton(
                    modifier = Modifier
                        .size(48.dp),
                    contentPadding = PaddingValues(8.dp),
                    iconId = R.drawable.icon_button_plus,
                    background = LocalAppTheme.current.colors.relief.secondary,
                    onClick = { setAndValidate(add(state.value)) },
                )
            }
            // The slider's float is turned into text and parsed by the same onValueChange as typed
            // input, so that parser receives strings such as "15.0".
            AppSlider(
                value = value(state.value),
                onValueChange = { setAndValidate(onValueChange(it.toString())) },
                modifier = Modifier.fillMaxWidth(),
                valueRange = valueRange,
                steps = valueSteps,
            )
            Spacer(Modifier.height(16.dp))
            // Shown for every state other than SUCCESS, not only for ERROR.
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                ErrorContent(modifier = Modifier.padding(top = 8.dp), state = dataState)
            }
            // Optional caller content is placed below the error area at full width.
            if (content != null) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }
    }
}
