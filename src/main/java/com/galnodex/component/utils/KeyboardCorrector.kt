/*
 * Cleans raw text-field input according to a TypeCorrector. For signed types, all minus signs are
 * folded into one leading sign. Text that then fails the type's regex loses its last character.
 */
package com.galnodex.component.utils

import androidx.compose.ui.text.input.TextFieldValue

class KeyboardCorrector(val typeCorrector: TypeCorrector) {
    private fun correct(stringValue: String): String {
        var value = stringValue
        when (typeCorrector) {
            TypeCorrector.INT_ALL_VALUES,
            TypeCorrector.FLOAT_ALL_VALUES -> {
                // An even count cancels out: "--5" becomes "5", while "5-" becomes "-5".
                val countOfMinus = value.count { it == '-' }
                value =
                    if (countOfMinus % 2 == 0) value.replace("-", "")
                    else "-" + value.replace("-", "")
            }

            else -> Unit
        }
        // Commas become dots only in text that matches or is empty.
        return if (!value.matches(typeCorrector.regex) && value.isNotEmpty()) {
            value.dropLast(1)
        } else value.replace(',', '.')
    }

    fun correct(textFieldValue: TextFieldValue) =
        TextFieldValue(text = correct(textFieldValue.text))
}
