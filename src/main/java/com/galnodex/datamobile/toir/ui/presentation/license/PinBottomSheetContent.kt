/*
 * Builds the Compose content of a bottom sheet for entering a license PIN. The PIN text, the
 * `BottomSheetData` result and the positive-button flag live in `MutableState` holders supplied by
 * the caller, so this content and its owner share them. Three launched effects form a chain: focus
 * is requested once, every change of the PIN text reruns validation with `dataState` at hand, and
 * every new `dataState` value resyncs the positive button. The text field gets its input filter,
 * clear action, scan action and IME Done handler as helper objects, with `onCommit` reaching only
 * the Done handler. The `dataState` state decides the field styling and whether an error is shown.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.ErrorContent
import com.galnodex.component.ui.element.placeholder.PlaceholderWithTitleSubtitle
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.ui.element.textfield.textFieldIcon
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.validator.EmptyStringValidator
import com.galnodex.datamobile.toir.data.validator.LicensePinValueMaskValidator
import com.galnodex.datamobile.toir.theme.textFieldOutlinedClearButtonBackground
import com.galnodex.datamobile.toir.theme.textFieldOutlinedClearButtonContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

//region Bottom sheet content
internal class PinBottomSheetContent(
    private val pinState: MutableState<String>,
    private val dataState: MutableState<BottomSheetData>,
    private val positiveEnabledState: MutableState<Boolean>,
    private val resourcesProvider: ResourcesProvider,
    private val isShowSoftScan: Boolean,
    private val onCommit: (pin: String) -> Job,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val onScanClick: () -> Unit
) {
    /**
     * Reads `pinState`, `dataState` and `positiveEnabledState` values, so changes made by the
     * caller to those holders recompose this content.
     */
    @Composable
    fun Content() {
        // -- Focus on the enter field requester --
        val focusRequester = remember { FocusRequester() }
        // -- Validators --
        val validators = remember {
            // Remembered once, so both strings are read on first composition only; the empty check
            // comes before the mask check in the list.
            listOf(
                EmptyStringValidator(
                    resourcesProvider.getString(R.string.error_pin_cant_be_empty)
                ),
                LicensePinValueMaskValidator(
                    resourcesProvider.getString(R.string.error_value_not_match_the_mask)
                )
            )
        }
        //region == Effects
        // -- Request focus on the pin field --
        val requestFocus = remember { PinFocusRequestCoroutine(focusRequester) }
        // The `Unit` key launches this once per entry into composition, not again on
        // recomposition.
        LaunchedEffect(key1 = Unit) { requestFocus() }
        // -- Validation state collector --
        val validatePin = PinValidateCoroutine(
            pinState = pinState,
            validators = validators,
            dataState = dataState)
        // Keyed on the pin text, so each edit cancels the running validation and starts a new one;
        // `validatePin` is rebuilt on every recomposition, but only the instance current when the
        // key changes is launched.
        LaunchedEffect(key1 = pinState.value) { validatePin() }
        // -- Positive button state --
        val syncPositiveEnabled = remember(positiveEnabledState, dataState) {
            PinPositiveEnabledCoroutine(
                positiveEnabledState = positiveEnabledState,
                dataState = dataState)
        }
        // Keyed on `dataState.value`, so the button flag is resynced only when a new, unequal
        // value is stored, not on every keystroke.
        LaunchedEffect(key1 = dataState.value) { syncPositiveEnabled() }
        //endregion
        // -- Calculations --
        val enabled = dataState.value.state != BottomSheetDataState.SUCCESS
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.sizes.verticalContentSpacer),
            horizontalAlignment = Alignment.Start,
        ) {
            // -- Placeholder --
            PlaceholderWithTitleSubtitle(
                imageId = R.drawable.placeholder_pin_code,
                title = resourcesProvider.getString(R.string.dialog_license_pin_title),
                subtitle = resourcesProvider.getString(R.string.dialog_license_pin_message),
            )
            // -- Pin field --
            AppTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                value = pinState.value,
                placeholder = resourcesProvider.getString(R.string.placeholder_cloud_enter_pin),
                style = AppTheme.style.textField.defaultTextFieldStyle(enabled = enabled),
                trailingIcon = when {
                    // The clear icon takes priority: while any text is present no scan icon is
                    // offered, even with `isShowSoftScan` true.
                    pinState.value.isNotEmpty() -> textFieldIcon(
                        icon = R.drawable.icon_clear_textfield,
                        tint = AppTheme.colors.textFieldOutlinedClearButtonContent(isError = enabled),
                        backgroundColor = AppTheme.colors.textFieldOutlinedClearButtonBackground(isError = enabled),
                        onClick = remember(pinState) { PinClearAction(pinState) }
                    )
                    // Reached only with an empty pin; when soft scan is off as well, the field
                    // gets no trailing icon.
                    isShowSoftScan -> {
                        textFieldIcon(
                            icon = R.drawable.icon_photo,
                            tint = AppTheme.colors.element.primaryVariant,
                            backgroundColor = AppTheme.colors.material.secondary,
                            onClick = PinScanClickAction(
                                coroutineScope = coroutineScope,
                                bottomSheetState = bottomSheetState,
                                onScanClick = onScanClick
                            )
                        )
                    }
                    else -> null
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = remember(dataState, onCommit, pinState) {PinImeActionHandler(
                        dataState = dataState,
                        onCommit = onCommit,
                        pinState = pinState)}
                ),
                singleLine = true,
                maxLines = 1,
                onValueChange = remember(pinState) { PinInputFilter(pinState) }
            )
            // -- Error message --
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                // Shown for every non-SUCCESS state and receives the whole `dataState` holder
                // rather than its current value.
                ErrorContent(modifier = Modifier.padding(top = 8.dp), state = dataState)
            }
        }
    }
}
//endregion
