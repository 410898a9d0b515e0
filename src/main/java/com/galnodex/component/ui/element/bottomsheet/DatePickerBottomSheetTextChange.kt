/*
 * Handles each edit of the date text field against formattedMask. It rejects some edits, inserts
 * the mask's non-letter characters as separators while the user types forward, and stores the
 * result in the shared field state. It then runs the validators on the stored text to set the
 * shared sheet data. Validation reads textFieldValueState after it is written, so storing must
 * come first.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.utils.Validator
import com.galnodex.component.utils.Validator.ValidateResultState
import kotlin.math.min

internal class DatePickerBottomSheetTextChange(
    private val formattedMask: String,
    private val validators: List<Validator<String>>?,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val dataState: MutableState<BottomSheetData>
) : (TextFieldValue) -> Unit {

    override fun invoke(altValue: TextFieldValue) {
        val newText = altValue.text
        val oldText = textFieldValueState.value.text
        val newLength = newText.length
        val oldLength = oldText.length
        // isBackspace is true whenever the new text has two or more characters, which lets the
        // next checks read the last two characters without going out of range.
        val isBackspace = 1 < newLength
        // Rejects text that ends in two non-alphanumeric characters, e.g. "12..".
        val isSeparatorBackspace = isBackspace &&
                !newText.last().isLetterOrDigit() &&
                !newText[newText.lastIndex - 1].isLetterOrDigit()
        // Rejects a trailing symbol the mask does not contain; for a mask "dd.mm.yyyy", the text
        // "12/" is refused.
        val isWrongPaste = isBackspace &&
                !newText.last().isLetterOrDigit() &&
                !formattedMask.contains(newText.last())
        // Text longer than the mask is refused.
        val isOut = newLength > formattedMask.length
        if (isSeparatorBackspace || isWrongPaste || isOut) {
            // Keeps the previous text but takes the new selection and composition from altValue.
            textFieldValueState.value = altValue.copy(text = textFieldValueState.value.text)
        } else {
            // offset is the new length capped at the mask length. When isForward is false, offset
            // equals the mask length, so the isForward checks below must come first to avoid
            // reading past the mask.
            val offset = min(formattedMask.length, newText.length)
            val isForward = newText.length < formattedMask.length
            textFieldValueState.value = when {
                // Typing a digit just before a separator appends that separator. With mask
                // "dd.mm.yyyy", going from "1" to "12" gives offset 2 and mask[2] '.', so the text
                // becomes "12." with the cursor at 3.
                isForward && !formattedMask[offset].isLetter() && newText.last()
                    .isDigit() && newLength > oldLength -> {
                    altValue.copy(
                        text = newText + formattedMask[offset],
                        selection = TextRange(newText.length + 1)
                    )
                }

                // When a character lands where a separator belongs, the separator is inserted
                // before it. From "12" to "123", offset 3 and mask[2] '.', so the text becomes
                // "12.3" with the cursor at 4.
                isForward && newLength > oldLength && !formattedMask[offset - 1].isLetter() &&
                        newText[newText.lastIndex - 1].isLetterOrDigit() -> {
                    altValue.copy(
                        text = newText.substring(0, newText.lastIndex) +
                                formattedMask[offset - 1] +
                                newText.last(),
                        selection = TextRange(newText.length + 1)
                    )
                }

                else -> altValue.copy(text = newText)
            }
        }
        // Each validator overwrites dataState until one reports an error, which is the one left.
        validators?.forEach { validator ->
            val result = validator.validate(textFieldValueState.value.text)
            // SUCCESS carries no message, while WARNING and ERROR pass result.error along; a null
            // or empty validator list leaves dataState as it was.
            dataState.value = when (result.state) {
                ValidateResultState.SUCCESS -> BottomSheetData(state = BottomSheetDataState.SUCCESS)
                ValidateResultState.WARNING -> BottomSheetData(state = BottomSheetDataState.WARNING, errorMessage = result.error)
                ValidateResultState.ERROR -> BottomSheetData(state = BottomSheetDataState.ERROR, errorMessage = result.error)
            }
            when (result.state) {
                ValidateResultState.SUCCESS -> return@forEach
                // A warning does not stop the loop, so a later SUCCESS replaces it.
                ValidateResultState.WARNING -> return@forEach
                ValidateResultState.ERROR -> return
            }
        }
    }
}
