package com.galnodex.component.ui.element.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.style.textfield.TextFieldStyle
import com.galnodex.component.ui.R
import com.galnodex.component.utils.KeyboardCorrector

/**
 * Text field of the kit. The style follows the field's enabled and focus state unless one is
 * passed. clearIcon shows a clear button while its state is not empty; trailingIcon is drawn after
 * it.
 */
@Composable
fun AppTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    style: TextFieldStyle? = null,
    textStyle: TextStyle = LocalAppTheme.current.typography.body1,
    textAlign: TextAlign = TextAlign.Start,
    placeholder: String? = null,
    label: String? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    maxLength: Int? = null,
    isDate: Boolean = false,
    mask: String? = null,
    focusRequester: FocusRequester? = null,
    leadingIcon: TextFieldSideContent? = null,
    clearIcon: TextFieldClearIconData<*>? = null,
    trailingIcon: TextFieldSideContent? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val focused by interactionSource.collectIsFocusedAsState()
    val fieldStyle = style ?: LocalAppTheme.current.styles.textField.defaultTextFieldStyle(
        enabled = enabled,
        focused = focused,
        hasData = value.text.isNotEmpty(),
    )
    // A date field takes no more characters than its mask has.
    val limit = if (isDate && mask != null) mask.length else maxLength
    val showClear = clearIcon?.let { it.isNotEmpty() } == true
    TextField(
        value = value,
        onValueChange = { newValue ->
            if (limit == null || newValue.text.length <= limit) onValueChange(newValue)
        },
        modifier = modifier
            .let { if (focusRequester != null) it.focusRequester(focusRequester) else it }
            .let { field -> fieldStyle.border?.let { field.border(it, fieldStyle.shape) } ?: field },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.copy(textAlign = textAlign),
        label = label?.let { { Text(it) } },
        placeholder = placeholder?.let { { Text(it, style = textStyle) } },
        leadingIcon = leadingIcon?.let { { it.Content() } },
        trailingIcon = if (showClear || trailingIcon != null) {
            {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (showClear) clearIcon?.let { ClearIcon(it) }
                    trailingIcon?.Content()
                }
            }
        } else null,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = fieldStyle.shape,
        colors = fieldStyle.colors,
    )
}

/**
 * String form of [AppTextField]. selection, when given, places the cursor; otherwise it stays at
 * the end of the text.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    style: TextFieldStyle? = null,
    textStyle: TextStyle = LocalAppTheme.current.typography.body1,
    textAlign: TextAlign = TextAlign.Start,
    placeholder: String? = null,
    label: String? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    maxLength: Int? = null,
    selection: TextRange? = null,
    focusRequester: FocusRequester? = null,
    leadingIcon: TextFieldSideContent? = null,
    clearIcon: TextFieldClearIconData<*>? = null,
    trailingIcon: TextFieldSideContent? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    AppTextField(
        value = TextFieldValue(text = value, selection = selection ?: TextRange(value.length)),
        onValueChange = { onValueChange(it.text) },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        style = style,
        textStyle = textStyle,
        textAlign = textAlign,
        placeholder = placeholder,
        label = label,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        maxLength = maxLength,
        focusRequester = focusRequester,
        leadingIcon = leadingIcon,
        clearIcon = clearIcon,
        trailingIcon = trailingIcon,
        interactionSource = interactionSource,
    )
}

/**
 * Field for numbers held in [value]. Each entered text passes through keyboardCorrector before
 * onValueChange sees it. With isShowKeyboard the field takes focus when a focusRequester is given.
 */
@Composable
fun NumberTextField(
    value: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardCorrector: KeyboardCorrector? = null,
    isShowKeyboard: Boolean = false,
    focusRequester: FocusRequester? = null,
    trailingIcon: TextFieldClearIconData<*>? = null,
    style: TextFieldStyle? = null,
) {
    AppTextField(
        value = value.value,
        onValueChange = { onValueChange(keyboardCorrector?.correct(it) ?: it) },
        modifier = modifier,
        style = style,
        textStyle = LocalAppTheme.current.typography.h4,
        textAlign = TextAlign.Center,
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = androidx.compose.ui.text.input.KeyboardType.Number,
            imeAction = androidx.compose.ui.text.input.ImeAction.Done,
        ),
        keyboardActions = keyboardActions,
        singleLine = true,
        focusRequester = focusRequester,
        clearIcon = trailingIcon,
    )
    if (isShowKeyboard && focusRequester != null) {
        androidx.compose.runtime.LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}

@Composable
private fun ClearIcon(data: TextFieldClearIconData<*>) {
    val clearStyle = LocalAppTheme.current.styles.textField.defaultTextFieldStyle().clearIconStyle
    Box(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .size(24.dp)
            .background(clearStyle?.background ?: Color.Transparent, clearStyle?.shape ?: CircleShape)
            .clickable { data.clear() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_clear_textfield),
            contentDescription = null,
            tint = clearStyle?.tint ?: Color.Unspecified,
            modifier = Modifier.size(16.dp),
        )
    }
}

private fun <T> TextFieldClearIconData<T>.isNotEmpty(): Boolean = !isEmpty()(textState.value)

private fun <T> TextFieldClearIconData<T>.clear() {
    textState.value = defaultValue
    onClick()
}

/**
 * Clear button data for a state: it shows while isEmpty is false for the state's value, and a
 * click sets defaultValue, then calls onClick.
 */
fun <T> textFieldIconClear(
    state: MutableState<T>,
    defaultValue: T?,
    isEmpty: (T) -> Boolean,
    onClick: () -> Unit = {},
): TextFieldClearIconData<T> = object : TextFieldClearIconData<T> {
    override val textState: MutableState<T> = state
    override val onClick: () -> Unit = onClick
    override fun isEmpty(): (T) -> Boolean = isEmpty

    @Suppress("UNCHECKED_CAST")
    override val defaultValue: T = defaultValue as T
}

/**
 * Clear button data for a state that counts as empty while it equals valueIsEmptyText.
 */
fun <T> textFieldIconClear(
    listenTextField: MutableState<T>,
    valueIsEmptyText: T,
    onClear: () -> Unit,
): TextFieldClearIconData<T> =
    textFieldIconClear(listenTextField, valueIsEmptyText, { it == valueIsEmptyText }, onClear)

/**
 * Clear button data for a text state: empty text hides the button, a click empties the text.
 */
fun textFieldIconClear(
    value: MutableState<String>,
    onClick: () -> Unit = {},
): TextFieldClearIconData<String> = textFieldIconClear(value, "", { it.isEmpty() }, onClick)

/**
 * Clear button data for a nullable text state: null or empty text hides the button, a click sets
 * null.
 */
@JvmName("textFieldIconClearNullable")
fun textFieldIconClear(
    value: MutableState<String?>,
    onClick: () -> Unit = {},
): TextFieldClearIconData<String?> = textFieldIconClear(value, null, { it.isNullOrEmpty() }, onClick)

/**
 * Icon from a drawable for a text field side. With onClick it is clickable.
 */
fun textFieldIcon(
    icon: Int,
    tint: Color = Color.Unspecified,
    backgroundColor: Color = Color.Transparent,
    onClick: (() -> Unit)? = null,
): TextFieldSideContent = textFieldSideContent {
    Box(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .size(32.dp)
            .background(backgroundColor, CircleShape)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it },
        contentAlignment = Alignment.Center,
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = tint)
    }
}

/**
 * Wraps composable content as a text field side.
 */
fun textFieldSideContent(content: @Composable () -> Unit): TextFieldSideContent =
    object : TextFieldSideContent {
        @Composable
        override fun Content() = content()
    }
