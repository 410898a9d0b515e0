/*
 * Builds bottom sheet content where a date is either typed into a text field or picked from an
 * inline calendar that the field's trailing icon opens and closes. Both paths write into the
 * caller-owned textState and then run validateEditValue, which updates dataState. dataState in
 * turn drives the field's error styling, the ErrorContent under the field, and whether Done
 * commits. The calendar's open flag is local: focusing the field or showing the keyboard closes
 * it, and tapping the icon clears focus and toggles it.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnodex.component.ext.toDateOrNull
import com.galnodex.component.ext.toMaskString
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.calendar.CalendarStyle
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.ui.element.textfield.textFieldIcon
import com.galnodex.component.utils.Validator
import java.util.Date
import kotlin.ranges.ClosedRange

/*
 * Bottom sheet content with a text field for a date and a calendar that can be expanded
 * from the field's trailing icon.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EditTextWithCalendarBottomSheetContent(
    scrollState: ScrollableState = rememberScrollState(),
    title: String,
    placeholder: String? = null,
    isShowKeyboard: Boolean,
    dataState: MutableState<BottomSheetData>,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    onValueChangeCallback: ((String) -> String)? = null,
    onCommit: (String) -> Unit,
    textState: MutableState<String>,
    mask: String,
    dateRange: ClosedRange<Date>,
    calendarStyle: CalendarStyle =
        LocalAppTheme.current.styles.calendar.getDefaultCalendarStyle(LocalConfiguration.current),
    validators: List<Validator<String>>? = null,
    bottomContent: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // Attached to the text field below and requested in the first effect, so the field takes focus
    // as soon as the sheet opens.
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Read from the IME insets, so a keyboard change recomposes this function and reruns the
    // effect keyed on this value.
    val keyboardVisible = WindowInsets.isImeVisible
    val isExpanded = remember {
        mutableStateOf(false)
    }
    val focusManager = LocalFocusManager.current

    // Runs once on first composition. Focus is requested before the keyboard is shown or hidden,
    // so the keyboard opens for an already focused field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        if (isShowKeyboard) keyboard?.show() else keyboard?.hide()
    }

    // Validates any prefilled text once, so dataState reflects the starting value before the user
    // edits anything.
    LaunchedEffect(Unit) { validateEditValue(textState, validators, dataState) }

    // Closes the calendar each time the keyboard appears, so the keyboard and the calendar are not
    // shown together. The keyboard hiding never reopens the calendar.
    LaunchedEffect(keyboardVisible) {
        if (keyboardVisible) isExpanded.value = false
    }

    // Remembered with no keys, so it keeps the callback and validators from the first composition.
    // The callback may rewrite the typed value before it is stored; without a callback the raw
    // value is stored.
    val onValueChange = remember<(String) -> Unit> {
        { value ->
            textState.value = onValueChangeCallback?.invoke(value) ?: value
            validateEditValue(textState, validators, dataState)
        }
    }

    // Set once by parsing the starting text with mask, falling back to the current date when
    // parsing yields null. Later typing does not change it; only calendar clicks do.
    val selectedDate = remember {
        mutableStateOf<Date>(textState.value?.toDateOrNull(mask) ?: Date())
    }

    // With an empty mask the pattern passed is "dd.MM.yy". Text and selectedDate are updated
    // together so the field and the calendar highlight show the same date, and validation then
    // refreshes dataState.
    val onCurrentDateClicked = remember<(Date) -> Unit> {
        { date ->
            val formattedDate = date.toMaskString(mask.ifEmpty { "dd.MM.yy" })
            textState.value = formattedDate
            selectedDate.value = date
            validateEditValue(textState, validators, dataState)
        }
    }

    TitleBottomSheetContent(scrollState = scrollState, title = title, bottomContent = bottomContent) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Gaining focus closes the calendar. The icon switches to a pencil while the calendar
            // is open, as a way back to typing.
            AppTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) isExpanded.value = false
                    },
                value = textState.value ?: "",
                onValueChange = onValueChange,
                trailingIcon = textFieldIcon(
                    icon = if (isExpanded.value) R.drawable.icon_edit_pencil_indicator else R.drawable.icon_calendar,
                    onClick = {
                        focusManager.clearFocus()
                        isExpanded.value = !isExpanded.value
                    }
                ),
                placeholder = placeholder,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done
                ),
                keyboardActions =
                KeyboardActions(onDone = {
                    if (dataState.value.state != BottomSheetDataState.ERROR) {
                        // Commits only when the state is not ERROR. A WARNING still commits, even
                        // though the field is drawn as an error.
                        onCommit(textState.value ?: "")
                    }
                }),
                textAlign = TextAlign.Start,
                textStyle = LocalAppTheme.current.typography.h4,
                isError = dataState.value.state == BottomSheetDataState.ERROR || dataState.value.state == BottomSheetDataState.WARNING,
                singleLine = singleLine,
                maxLines = maxLines
            )

            // Shown for every state other than SUCCESS, including WARNING, and reads its message
            // from dataState.
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                ErrorContent(
                    modifier = Modifier.padding(top = 8.dp),
                    state = dataState
                )
            }

            if (isExpanded.value) {
                // Receives the sheet's own scrollState, so the calendar and the sheet scroll
                // through the same state object.
                Calendar(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    dateRange = dateRange,
                    onCurrentDateClicked = onCurrentDateClicked,
                    calendarStyle = calendarStyle,
                    selectedDate = selectedDate.value,
                    scrollState = scrollState
                )
            }

            // Optional caller content is placed under the field, or under the calendar when it is
            // open, in a full-width box.
            content?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) { it() }
            }
        }
    }
}
