package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator
import java.util.Date
import kotlin.ranges.ClosedRange

/**
 * The class is open, so other classes can extend it. Each Content variant forwards its own
 * isCancelable, which defaults to true, to the sealed parent.
 */
open class AppBottomSheetState {

    // Variants of bottom sheet content, each holding the data and callbacks for one kind of sheet.
    sealed class Content(open val isCancelable: Boolean) {
        /**
         * The value lives in valueState and the sheet data in dataState, so the caller owns both
         * states. maxLines defaults to Int.MAX_VALUE, so there is no line cap unless one is
         * passed.
         */
        class EditText(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<String>,
            val title: String,
            val placeholder: String? = null,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<String>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val onValueChange: ((String) -> String)? = null,
            val validators: List<Validator<String>>? = null,
            val keyboardType: KeyboardType = KeyboardType.Text,
            val singleLine: Boolean = false,
            val maxLines: Int = Int.MAX_VALUE,
            val maxLength: Int? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            override val isCancelable: Boolean = true,
            val topContent: (@Composable () -> Unit)? = null,
            val isCanScan: Boolean = false,
            val onScanByCameraClicked: (() -> Unit)? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
        ) : Content(isCancelable)

        /**
         * Unlike EditText, dateRange and mask have no defaults and must always be given.
         * ClosedRange includes both of its end dates. There is no maxLength, scan or
         * button-orientation option here.
         */
        class EditTextWithCalendar(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<String>,
            val title: String,
            val placeholder: String? = null,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<String>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val onValueChange: ((String) -> String)? = null,
            val validators: List<Validator<String>>? = null,
            val keyboardType: KeyboardType = KeyboardType.Text,
            val singleLine: Boolean = false,
            val maxLines: Int = Int.MAX_VALUE,
            val dateRange: ClosedRange<Date>,
            val mask: String,
            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null
        ) : Content(isCancelable)

        /**
         * The exception comes after two defaulted parameters, so calls that pass only it must use
         * a named argument. Its title may be null.
         */
        class ExceptionError(
            val title: String? = null,
            override val isCancelable: Boolean = true,
            val exception: Exception
        ) : Content(isCancelable)

        /**
         * minValue, maxValue and valueState are required. The step defaults to 1. The orientation
         * argument is named buttonsOrientation here, not buttonOrientation as in EditText, so
         * named-argument calls must match.
         */
        class EditIntSlide(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<Int>,
            val title: String,
            val step: Int = 1,
            val minValue: Int,
            val maxValue: Int,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Int>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val validators: List<Validator<Int>>? = null,
            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO
        ) : Content(isCancelable)
    }
}
