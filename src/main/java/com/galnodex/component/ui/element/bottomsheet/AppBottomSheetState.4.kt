package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.Validator

/**
 * Holds the kinds of content a bottom sheet can show, as the sealed Content hierarchy; the class
 * itself is open but declares nothing else. Because Content is sealed, adding a subclass makes
 * every exhaustive when over Content fail to compile until it handles the new case. Each subclass
 * overrides isCancelable and passes the same value to the base constructor, so reading it through
 * Content or through the subclass gives the same result. Value and sheet data are held in
 * MutableState objects that the caller creates, so the caller keeps the edited value after the
 * sheet closes. Numeric ranges differ by type: EditInt and EditFloat default to a minimum of 0,
 * which excludes negative input unless minValue is lowered, and to the type's maximum as the upper
 * bound. EditFloatSlide has no default for either bound, so every caller must pass both. Only
 * EditFloat and EditInt require a KeyboardCorrector.
 */
open class AppBottomSheetState {

    /** Content shown in the bottom sheet. */
    sealed class Content(open val isCancelable: Boolean) {

        /** Boolean value edit content. */
        class EditBoolean(
            val dataState: MutableState<BottomSheetData>,
            val valueState: MutableState<Boolean>,
            val title: String,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Boolean>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            /** Optional value change callback. */
            val onValueChange: ((Boolean) -> Boolean)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            override val isCancelable: Boolean = true,
        ) : Content(isCancelable)

        /** Float value edit content. */
        class EditFloat(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<Float>, // Local state for the editor
            val title: String,
            val step: Float = 1f,
            val minValue: Float = 0f,
            val maxValue: Float = Float.MAX_VALUE,
            /** Default value. */
            val default: Float = 0f,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Float>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val validators: List<Validator<Float>>? = null,
            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,

            val keyboardCorrector: KeyboardCorrector,
            val stripTrailingZeros: Boolean = false,
        ) : Content(isCancelable)

        /**
         * Float slider edit content.
         *
         * @property minValue Minimum slider value.
         * @property maxValue Maximum slider value.
         * @property step Value change step.
         */
        class EditFloatSlide(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<Float>,
            val title: String,
            val step: Float = 1f,
            val minValue: Float,
            val maxValue: Float,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Float>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val validators: List<Validator<Float>>? = null,
            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            /** Layout orientation for bottom action buttons. */
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
        ) : Content(isCancelable)

        /** Integer value edit content. */
        class EditInt(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<Int>, // Local state for the editor
            val title: String,
            val step: Int = 1,
            val minValue: Int = 0,
            val maxValue: Int = Int.MAX_VALUE,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Int>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val validators: List<Validator<Int>>? = null,
            override val isCancelable: Boolean = true,
            val keyboardCorrector: KeyboardCorrector,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            /** Layout orientation for bottom action buttons. */
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
        ) : Content(isCancelable)
    }

}
