/*
 * Builds sample rows of AppTextField for previewing outlined, filled light and plain
 * enabled/disabled fields, each set stored as a ColumnScope lambda and wrapped by a matching card
 * lambda. Every field's look is read from localAppTheme.current.styles.textField while the lambda
 * composes, so each row follows whatever theme surrounds the preview. Each field shows fixed text
 * and takes an empty onValueChange, so typing leaves it unchanged. The clear-button rows keep a
 * remembered mutableStateOf("123") that lives as long as the row stays in composition and is
 * handed to textFieldIconClear to build the right icon.
 */
package com.galnodex.component.ui.element.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.localAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.text.CaptionSmallText

/**
 * Holds the preview content as stored composable lambdas. Each value is created once with the
 * object and reused on every composition. Each ColumnScope lambda is paired with a wrapper that
 * places it in a white AppCardBox: outlinedStates goes in outlinedStatesCard, filledLightStates in filledLightStatesCard, and enabledDisabled in
 * enabledDisabledCard.
 */
object AppTextFieldPreviewContents {
    // Outlined text field in its focus / enable / error states
    internal val outlinedStates: @Composable ColumnScope.() -> Unit = {
        CaptionSmallText(text = "focus = false, enable = true, error = false")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "", onValueChange = {}, phHint = "placeholder", leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.outlinedTextFieldStyle(enableState = true, focusState = false), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "outlined", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_calendar, style = localAppTheme.current.styles.textField.outlinedTextFieldStyle(enableState = true, focusState = false), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        CaptionSmallText(text = "focus = true, enable = true, error = false")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "outlined", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.outlinedTextFieldStyle(enableState = true, focusState = true), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        CaptionSmallText(text = "focus = true, enable = true, error = false")
        Spacer(Modifier.height(8.dp))
        val inputText = remember { mutableStateOf("123") }
        AppTextField(text = "outlined with clear button", onValueChange = {}, rightIcon = textFieldIconClear(inputText), style = localAppTheme.current.styles.textField.outlinedTextFieldStyle(enableState = true, focusState = true), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        CaptionSmallText(text = "focus = false, enable = false, error = false")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "outlined", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.outlinedTextFieldStyle(enableState = false), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        CaptionSmallText(text = "focus = false, enable = true, error = true")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "outlined", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.outlinedTextFieldStyle(enableState = true, errorState = true), modifier = Modifier.fillMaxWidth())
        CaptionSmallText(text = "focus = true, enable = true, error = true")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "outlined", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.outlinedTextFieldStyle(enableState = true, focusState = true, errorState = true), modifier = Modifier.fillMaxWidth())
    }

    /**
     * The card reads outlinedStates when it composes, not when this object is set up, so the order of
     * these declarations does not matter. The card's content parameter accepts outlinedStates because
     * outlinedStates is declared with a ColumnScope receiver; dropping that receiver would break this
     * call.
     */
    internal val outlinedStatesCard: @Composable () -> Unit = {
        AppCardBox(modifier = Modifier.background(Color.White), content = AppTextFieldPreviewContents.outlinedStates)
    }

    // Filled light text field in its focus / enable / error states
    internal val filledLightStates: @Composable ColumnScope.() -> Unit = {
        CaptionSmallText(text = "focus = false, enable = true, error = false")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "", onValueChange = {}, phHint = "placeholder", leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.filledLightTextFieldStyle(enableState = true, focusState = false), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "filled", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.filledLightTextFieldStyle(enableState = true, focusState = false), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        CaptionSmallText(text = "focus = true, enable = true, error = false")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "filled", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.filledLightTextFieldStyle(enableState = true, focusState = true), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        CaptionSmallText(text = "focus = true, enable = true, error = false")
        Spacer(Modifier.height(8.dp))
        val inputText = remember { mutableStateOf("123") }
        AppTextField(text = "filled with clear button", onValueChange = {}, rightIcon = textFieldIconClear(inputText), style = localAppTheme.current.styles.textField.filledLightTextFieldStyle(enableState = true, focusState = true), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        CaptionSmallText(text = "focus = false, enable = false, error = false")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "filled", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.filledLightTextFieldStyle(enableState = false), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        CaptionSmallText(text = "focus = false, enable = true, error = true")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "filled", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.filledLightTextFieldStyle(enableState = true, errorState = true), modifier = Modifier.fillMaxWidth())
        CaptionSmallText(text = "focus = true, enable = true, error = true")
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "filled", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, style = localAppTheme.current.styles.textField.filledLightTextFieldStyle(enableState = true, focusState = true, errorState = true), modifier = Modifier.fillMaxWidth())
    }

    /**
     * Same white card as outlinedStatesCard, holding the filled light set from filledLightStates. The filled rows
     * mirror the outlined rows one for one, so a state added to one set usually belongs in the
     * other.
     */
    internal val filledLightStatesCard: @Composable () -> Unit = {
        AppCardBox(modifier = Modifier.background(Color.White), content = AppTextFieldPreviewContents.filledLightStates)
    }

    /**
     * Unlike the other two sets, both rows here share one style from testTextStyle() and differ
     * only in the enableState argument given straight to AppTextField. Any visible difference
     * between them therefore comes from how AppTextField handles enableState, not from a style
     * built for that state. This set has no caption rows, and its two fields are separated by a
     * single 8 dp spacer.
     */
    internal val enabledDisabled: @Composable ColumnScope.() -> Unit = {
        AppTextField(text = "test enabled", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, enableState = true, style = testTextStyle(), modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        AppTextField(text = "test disabled", onValueChange = {}, leftIcon = R.drawable.ic_search, rightIcon = R.drawable.icon_printer, enableState = false, style = testTextStyle(), modifier = Modifier.fillMaxWidth())
    }

    /**
     * Wraps enabledDisabled in the same white card, so all three previews are shown against one
     * background.
     */
    internal val enabledDisabledCard: @Composable () -> Unit = {
        AppCardBox(modifier = Modifier.background(Color.White), content = AppTextFieldPreviewContents.enabledDisabled)
    }
}
