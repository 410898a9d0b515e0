package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

/**
 * Holds the id that isContentEquals compares against. The nested types describe what a bottom
 * sheet shows and how it closes.
 */
open class AppBottomSheetState {
    /**
     * This is private and is read only by isContentEquals. A null value here makes every
     * comparison fail.
     */
    private var contentId: String? = null

    /**
     * A null argument never matches, even when the stored contentId is also null. Callers without
     * an id are therefore never treated as duplicates.
     */
    fun isContentEquals(contentId: String?) = contentId != null && this.contentId == contentId

    /**
     * Sealed, so a `when` over ScreenData is exhaustive with just Show and Hide and needs no else
     * branch.
     */
    sealed class ScreenData {
        /**
         * Equality compares content and callbacks by reference, because Content subclasses and
         * lambdas do not override equals. Two Show values built from separate lambdas are
         * therefore unequal even with equal contentId.
         */
        data class Show(
            val content: Content,
            val onCancel: (() -> Unit)? = null,
            val onClosed: (() -> Unit)? = null,
            val contentId: String? = null // For check duplicates
        ) : ScreenData()

        /**
         * A data object is a single instance with generated equals and toString, so a repeated
         * Hide compares equal to the previous one.
         */
        data object Hide : ScreenData()
    }

    /**
     * Each subclass overrides isCancelable and passes the same value to this constructor, so the
     * base property and the override always agree.
     */
    abstract class Content(open val isCancelable: Boolean) {

        /**
         * Has only main [dataContent] in center.
         *
         * @param isCancelable Whether the bottom sheet can be canceled by swiping down or tapping outside.
         * @param topContent Content of the top of the bottom sheet.
         * @param bottomContent Content of the bottom of the bottom sheet.
         * @param dataContent Content of the main data area.
         */
        class Usual(
            val scrollState: ScrollableState? = null,
            override val isCancelable: Boolean = true,
            val topContent: @Composable (() -> Unit)? = null,
            val bottomContent: @Composable (() -> Unit)? = null,
            val dataContent: @Composable (() -> Unit)? = null,
        ) : Content(isCancelable)

        /**
         * Has center [content] and [title] and optional [scrollState].
         *
         * Can has [bottomContent].
         *
         * @param isCancelable Whether the bottom sheet can be canceled by swiping down or tapping outside.
         * @param scrollState The scroll state of the content.
         * @param title The title of the bottom sheet.
         * @param content The content of the bottom sheet.
         * @param bottomContent Content of the bottom of the bottom sheet.
         */
        class Titled(
            val scrollState: ScrollableState? = null,
            val title: String,
            override val isCancelable: Boolean = true,
            val bottomContent: @Composable (() -> Unit)? = null,
            val content: @Composable () -> Unit,
        ) : Content(isCancelable)

        /**
         * Has [dataState] to show loading indicator for async data and optional [isHasSearch] define is has search field.
         *
         * Can has [question] and optional [validators] to validate question answer.
         *
         * Can has optional [selectedValueState] to store selected value.
         *
         * @param dataState The state of the data loading.
         * @param selectedValueState The state of the selected value.
         * @param isHasSearch Whether the bottom sheet has a search bar.
         * @param title The title of the bottom sheet.
         * @param values The list of values to select from.
         * @param question The question text for the bottom sheet.
         * @param commitButton The commit button.
         * @param onCommit The callback for the commit button.
         * @param onDismiss The callback for the dismiss button.
         * @param onNeutral The callback for the neutral button.
         */
        class SelectFromVerticalList<T>(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: MutableState<Int>? = null,
            val isHasSearch: Boolean = true,
            val isItemsClickable: Boolean = true,
            val title: String,
            val values: List<T>,
            val canBeEmpty: Boolean = false,

            val onSelect: ((Int, T) -> Unit)? = null,

            val question: String? = null,
            val validators: List<Validator<T>>? = null,

            val textItem: (Int, T) -> String,

            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,

            val onCommit: ((ListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,

            val topContent: (@Composable () -> Unit)? = null,

            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,

            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,

            override val isCancelable: Boolean = true
        ) : Content(isCancelable)

        /**
         * Has [dataState] to show loading indicator for async data and optional [isHasSearch] define is has search field.
         *
         * Can has [question] and optional [validators] to validate question answer.
         *
         * Has [selectedValueState] to store selected value.
         *
         * @param dataState The state of the data loading.
         * @param selectedValueState The state of the selected value.
         * @param isHasSearch Whether the bottom sheet has a search bar.
         * @param title The title of the bottom sheet.
         * @param values The list of values to select from.
         * @param question The question text for the bottom sheet.
         * @param commitButton The commit button.
         * @param onCommit The callback for the commit button.
         * @param onDismiss The callback for the dismiss button.
         * @param onNeutral The callback for the neutral button.
         */
        class SelectStringFromList(
            val dataState: MutableState<BottomSheetData> =
                mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
            val selectedValueState: MutableState<Int>,
            val isHasSearch: Boolean = true,
            val title: String,
            val values: List<String>,
            val onSelect: ((Int, String) -> Unit)? = null,

            val question: String? = null,
            val validators: List<Validator<String>>? = null,

            val commitButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,

            val onCommit: ((FlowListBottomSheetResult<String>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,

            override val isCancelable: Boolean = true,

            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,

            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO
        ) : Content(isCancelable)

        /**
         * Context menu bottom sheet with [title] and [content]. Always cancelable.
         */
        class ToolbarMore(
            val title: String,
            val content: @Composable () -> Unit,
        ) : Content(true) {

            // One menu entry. Equality needs the same title and the same onClick instance, because
            // lambdas compare by reference.
            data class Item(
                val title: String,
                val onClick: () -> Unit
            )
        }
    }
}
