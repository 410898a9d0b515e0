package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator
import java.util.Date

/**
 * Holds no state of its own; it only groups the content variants a bottom sheet can show.
 */
class AppBottomSheetState {
    /**
     * Базовый контент для боттом шит компонент
     *
     * @property isCancelable
     */
    sealed class Content(
        open val isCancelable: Boolean
    ) {

        /**
         * Unlike Custom and DatePicker, this defaults to non-cancelable, so a confirmation sheet
         * stays open until a button is pressed unless the caller allows dismissal. Every button
         * and callback may be null.
         */
        class CommitWithDetail(
            val title: String,
            val text: String,
            val detail: String,
            val question: String? = null,
            override val isCancelable: Boolean = false,
            val commitButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val onCommit: (() -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null
        ) : Content(isCancelable)

        /**
         * Plain class, not a data class, so two instances are equal only if they are the same
         * object. clickState is an optional state shared with the caller.
         */
        class Custom(
            override val isCancelable: Boolean = true,
            val clickState: MutableState<BottomSheetSelectState>? = null,
            val content: @Composable () -> Unit
        ) : Content(isCancelable)

        // Контент для выбора даты
        data class DatePicker(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val title: String = "",
            val keyboardType: KeyboardType = KeyboardType.Text,
            val question: String? = null,
            val currentValue: String,
            val mask: String = "dd.MM.yy",
            val dateRange: ClosedRange<Date> = Date(0)..Date(Long.MAX_VALUE),
            val validators: List<Validator<String>>? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((String) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            override val isCancelable: Boolean = true,
        ) : Content(isCancelable)
    }
}
