/*
 * Lets the user enter a date in a bottom sheet, either by typing into a masked text field or by
 * picking a day from a calendar that can be expanded. Both paths write into the same
 * TextFieldValue state. Both then run the same validity check, which parses the text with the mask
 * and runs every validator, and store SUCCESS or ERROR in dataState. An effect keyed on that state
 * enables or disables the positive button. The commit button, the Done key and key navigation all
 * read the text at the moment they fire. Calendar wraps AppCalendar with a config built once and
 * forwards day clicks.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.galnodex.component.ext.toDateOrNull
import com.galnodex.component.ext.toMaskString
import com.galnodex.component.ext.clearFocusOnKeyboardDismiss
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.ui.element.textfield.textFieldSideContent
import com.galnodex.component.utils.Validator
import java.util.Date
import kotlin.ranges.ClosedRange
import com.galnodex.component.ui.element.calendar.AppCalendar
import com.galnodex.component.ui.element.calendar.CalendarConfig
import com.galnodex.component.ui.element.calendar.CalendarStyle

/**
 * Диалоговое окно выбора даты с заголовком и вопросом.
 * @param title Заголовок.
 * @param isShowKeyboard Флаг отображения экранной клавиатуры.
 * @param question Вопрос.
 * @param commitButton Данные кнопки выполнения действия.
 * @param dismissButton Данные кнопки отмены диалога.
 * @param neutralButton Данные нейтральной кнопки действия.
 * @param onCommit Событие нажатия на кнопку выполнения действия.
 * @param onDismiss Событие нажатия на кнопку отмены диалога.
 * @param onNeutral Событие нажатия на нейтральную кнопку действия.
 */
@ExperimentalComposeUiApi
@Composable
fun DatePickerBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    isShowKeyboard: Boolean,
    scrollState: ScrollableState = rememberScrollState(),
    title: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    question: String?,
    currentValue: String,
    mask: String,
    dateRange: ClosedRange<Date>,
    validators: List<Validator<String>>?,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((value: String) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys = needListenKeys,
        keyCodes = LocalKeyCodes.current,
    ),
    content: @Composable (() -> Unit)? = null,
) {
    // Remembered without keys, so it is built once from currentValue with the cursor at the end,
    // and a later currentValue does not reset it.
    var textFieldValueState by remember {
        mutableStateOf(
            TextFieldValue(
                text = currentValue,
                selection = TextRange(currentValue.length)
            )
        )
    }
    // Controls whether the calendar is shown. It starts collapsed, the icon button toggles it, and
    // the text field collapses it when it gains focus.
    var isExpanded by remember {
        mutableStateOf(false)
    }
    val focusRequester = remember {
        FocusRequester()
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val configuration = LocalConfiguration.current
    val theme = LocalAppTheme.current
    // Read on every recomposition, so the calendar style follows the current configuration.
    val defaultCalendarStyle = theme.styles.calendar.getDefaultCalendarStyle(configuration)
    // Turns every lowercase 'm' into 'M', so "dd.mm.yyyy" becomes "dd.MM.yyyy". This form is used
    // for both parsing and formatting.
    val formattedMask = mask.replace('m', 'M')
    // Seeded once from the initial text. If that text does not parse with formattedMask, including
    // when it is empty, it falls back to the current moment. Only onDateChange updates it later;
    // typing does not.
    val selectedDate = remember {
        val textValue = textFieldValueState.text
        mutableStateOf(textValue.toDateOrNull(formattedMask) ?: Date())
    }
    // Handles a day picked in the calendar. It is rebuilt only when the mask or validators change.
    // It reads and writes textFieldValueState through its state delegate, so it always sees the
    // latest typed value.
    val onDateChange: (Date) -> Unit = remember(formattedMask, validators) {
        { newDate ->
            val value = textFieldValueState
            // Falls back to the pattern "dd.MM.yy" when the mask is empty. A null formatting
            // result becomes an empty string, which then fails the parse below and yields ERROR.
            val text = newDate.toMaskString(formattedMask.ifEmpty { "dd.MM.yy" }) ?: ""
            // Only the text is replaced. The selection and the rest of the previous value are
            // kept.
            textFieldValueState = value.copy(
                text = text
            )
            selectedDate.value = newDate
            // Same rule as the typing path. The text must parse with formattedMask and every
            // validator must report success. A null or empty validator list leaves only the parse
            // check.
            val isValid = text.toDateOrNull(formattedMask) != null &&
                validators.orEmpty().all { validator -> validator.validate(text).state.isSuccess }
            // Copies so that the other fields of BottomSheetData survive and only the state
            // changes.
            dataState.value = dataState.value.copy(
                state = if (isValid) BottomSheetDataState.SUCCESS else BottomSheetDataState.ERROR
            )
        }
    }

    // Runs once on first composition. It focuses the text field, then shows or hides the keyboard.
    // When there is no keyboard controller, both keyboard calls are skipped.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        if (isShowKeyboard) {
            keyboardController?.show()
        } else {
            keyboardController?.hide()
        }
    }

    // Rebuilt when any callback or button data changes. The order is commit, neutral, dismiss. A
    // button appears only if its data is given; a callback without data adds nothing.
    val buttons = remember(onCommit, onDismiss, onNeutral, commitButton, dismissButton, neutralButton) {
        val buttonsList = buildList<BottomSheetButton> {
            commitButton?.let { button ->
                add(
                    BottomSheetButton(button) {
                        // Reads the state at click time, so the commit receives the latest typed
                        // or picked text.
                        onCommit?.invoke(textFieldValueState.text)
                    }
                )
            }
            neutralButton?.let { button ->
                add(
                    BottomSheetButton(button) {
                        onNeutral?.invoke()
                    }
                )
            }
            dismissButton?.let { button ->
                add(
                    BottomSheetButton(button) {
                        onDismiss?.invoke()
                    }
                )
            }
        }
        // The list and orientation feed BottomContentSheet, and the same object is switched on and
        // off by the effect below.
        return@remember BottomSheetButtons(buttonsList, buttonsOrientation)
    }

    // Runs on first composition and whenever the state changes. The positive button is disabled
    // only for ERROR, so WARNING keeps it enabled.
    LaunchedEffect(dataState.value.state) {
        buttons.setPositiveEnabled(dataState.value.state != BottomSheetDataState.ERROR)
    }

    // These lambdas are kept stable per callback for key navigation. Commit reads the current text
    // when invoked.
    val onCommitClick = remember(onCommit) {
        { onCommit?.invoke(textFieldValueState.text) }
    }
    val onDismissClick = remember(onDismiss) {
        { onDismiss?.invoke() }
    }
    val onNeutralClick = remember(onNeutral) {
        { onNeutral?.invoke() }
    }

    // Gives the key config, the built buttons and the three click lambdas to ListenKeyNavigation.
    ListenKeyNavigation(
        config = keyConfig,
        buttons = buttons,
        onCommit = onCommitClick,
        onDismiss = onDismissClick,
        onNeutral = onNeutralClick,
    )

    // Both ERROR and WARNING give the field its error look.
    val isError =
        dataState.value.state == BottomSheetDataState.ERROR || dataState.value.state == BottomSheetDataState.WARNING

    // The question and buttons go to the bottom slot and the input column to the content slot. The
    // same scrollState is also passed to the calendar.
    TitleBottomSheetContent(
        scrollState = scrollState,
        title = title,
        bottomContent = {
            BottomContentSheet(
                question,
                buttons.list,
                buttons.orientation
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val value = textFieldValueState
                // Lowercases the mask for the field's input mask while parsing uses formattedMask.
                // For example, "dd.MM.yyyy" is shown to the field as "dd.mm.yyyy" and parsed as
                // "dd.MM.yyyy".
                val validMask = mask.lowercase()

                // On each edit, stores the whole new value with its cursor and revalidates it.
                // selectedDate is left unchanged, so an open calendar keeps its earlier pick.
                AppTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .clearFocusOnKeyboardDismiss()
                        .onFocusChanged { focusState ->
                            // The calendar is collapsed while the date is being typed
                            if (focusState.isFocused) isExpanded = false
                        },
                    value = value,
                    onValueChange = { newValue ->
                        textFieldValueState = newValue
                        val text = newValue.text
                        val isValid = text.toDateOrNull(formattedMask) != null &&
                            validators.orEmpty().all { validator -> validator.validate(text).state.isSuccess }
                        dataState.value = dataState.value.copy(
                            state = if (isValid) BottomSheetDataState.SUCCESS else BottomSheetDataState.ERROR
                        )
                    },
                    isError = isError,
                    isDate = true,
                    maxLines = 1,
                    mask = validMask,
                    trailingIcon = textFieldSideContent {
                        // Hides the keyboard before toggling, so an opened calendar is not covered
                        // by the keyboard.
                        IconButton(
                            onClick = {
                                keyboardController?.hide()
                                isExpanded = !isExpanded
                            }
                        ) {
                            // No content description is set for the icon.
                            Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = keyboardType,
                        imeAction = ImeAction.Done,
                    ),
                    textStyle = LocalAppTheme.current.typography.h4,
                    keyboardActions = KeyboardActions(
                        onDone = {
                            if (dataState.value.state != BottomSheetDataState.ERROR) {
                                // Done commits only when the state is not ERROR, the same rule as
                                // the positive button, so WARNING still commits.
                                onCommit?.invoke(textFieldValueState.text)
                            }
                        }
                    )
                )

                // Shown for any state other than SUCCESS, including WARNING. It receives the whole
                // dataState.
                if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                    ErrorContent(
                        modifier = Modifier
                            .padding(top = 8.dp),
                        state = dataState
                    )
                }

                // Picks go through onDateChange, which updates the text, selectedDate and validity
                // together.
                if (isExpanded) {
                    Calendar(
                        Modifier.fillMaxWidth(),
                        dateRange,
                        { newDate -> onDateChange(newDate) },
                        defaultCalendarStyle,
                        selectedDate.value,
                        scrollState,
                    )
                }

                // Optional caller content is placed under the calendar after an 8dp gap.
                content?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        it()
                    }
                }
            }
        }
    )
}


/**
 * Wraps AppCalendar for the sheet. On each recomposition it passes the current selectedDate and
 * the shared scroll state. Every day click is forwarded unchanged to onCurrentDateClicked.
 */
@Composable
fun Calendar(
    modifier: Modifier,
    dateRange: ClosedRange<Date>,
    onCurrentDateClicked: (Date) -> Unit,
    calendarStyle: CalendarStyle,
    selectedDate: Date = Date(),
    scrollState: ScrollableState
) {

    // The config is created once for the initial date range and kept across recompositions.
    val calendarConfig by remember {
        mutableStateOf(
            CalendarConfig(
                dateRange = dateRange
            )
        )
    }
    AppCalendar(
        modifier = modifier,
        calendarConfig = calendarConfig,
        calendarStyle = calendarStyle,
        selectedDay = selectedDate,
        scrollState = scrollState,
        onCurrentDayClick = { currentDate ->
            onCurrentDateClicked(currentDate)
        }
    )
}
