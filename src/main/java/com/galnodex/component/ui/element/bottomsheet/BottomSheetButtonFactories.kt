package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.button.ButtonStyle
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.utils.rememberSingleEventHandler

/** Predefined ID for the positive action button. */
const val POSITIVE_BUTTON_ID = "positive"

/** Predefined ID for the negative action button. */
const val NEGATIVE_BUTTON_ID = "negative"

/** Predefined ID for the neutral action button. */
const val NEUTRAL_BUTTON_ID = "neutral"

/**
 * Creates a [BottomSheetButtonData] instance with an optional ID.
 *
 * @param id Optional identifier for the button. If not provided, `null` is used.
 * @param isEnabled A mutable state controlling the button's enabled status.
 * @param keyCodes A list of key codes that trigger this button.
 * @param content A composable function that defines the button's content, receiving a [Modifier] for layout
 *                adjustments and an `onClick` callback.
 * @return A [BottomSheetButtonData] instance encapsulating the button configuration.
 */
fun bottomSheetButtonData(
    id: String? = null,
    isEnabled: MutableState<Boolean> = mutableStateOf(true),
    keyCodes: List<Int> = emptyList(),
    content: @Composable (Modifier, () -> Unit) -> Unit,
): BottomSheetButtonData = BottomSheetButtonData(
    id = id,
    isEnabled = isEnabled,
    keyCodes = keyCodes,
    content = content
)

/**
 * Creates a composable button for a bottom sheet with customizable text, click action, enabled state,
 * and optional icon.
 *
 * @param modifier A [Modifier] for layout adjustments.
 * @param text A string representing the button text.
 * @param isEnabled A boolean indicating whether the button is enabled. Default is `true`.
 * @param style An optional [ButtonStyle] to apply custom styles to the button.
 * @param icon An optional icon composable to display alongside the button text.
 * @param onClick A callback to be invoked when the button is clicked.
 */
@Composable
fun BottomSheetButtonContent(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    style: ButtonStyle? = null,
    icon: @Composable (() -> Unit)? = null,
    onClick: () -> Unit
) {
    // The handler is remembered, so its state survives recomposition. Each button instance gets
    // its own handler, and every click is passed through it rather than calling onClick directly.
    val handler = rememberSingleEventHandler(300L)
    // A caller-supplied style is used as given, and isEnabled does not change it. Such a style
    // must already be built for the current enabled value, as the factories below do. Only when
    // style is null is the outlined style derived here.
    val buttonStyle = style ?: AppTheme.style.button.outlined(isEnabled = isEnabled)
    // The button always fills the available width, whatever modifier is passed.
    AppButton(
        modifier = modifier.fillMaxWidth(),
        text = text,
        enabled = isEnabled,
        style = buttonStyle,
        onClick = { handler.processEvent(onClick) },
        leadingContent = icon
    )
}

/**
 * Creates a composable button for a bottom sheet with customizable text, click action, enabled state
 * as a mutable state, and optional icon.
 *
 * @param modifier A [Modifier] for layout adjustments.
 * @param text A mutable state holding the button text.
 * @param isEnabled A mutable state controlling whether the button is enabled. Defaults to a state holding `true`.
 * @param style An optional [ButtonStyle] to apply custom styles to the button.
 * @param icon An optional icon composable to display alongside the button text.
 * @param onClick A callback to be invoked when the button is clicked.
 */
@Composable
fun BottomSheetButtonContent(
    modifier: Modifier = Modifier,
    text: MutableState<String>,
    isEnabled: MutableState<Boolean> = mutableStateOf(true),
    style: ButtonStyle? = null,
    icon: @Composable (() -> Unit)? = null,
    onClick: () -> Unit
) {
    // Reading .value during composition subscribes this button to both states, so a change to text
    // or isEnabled recomposes it. The default isEnabled state is not remembered, so a new one
    // holding true is created on every call.
    BottomSheetButtonContent(
        modifier = modifier,
        text = text.value,
        isEnabled = isEnabled.value,
        style = style,
        icon = icon,
        onClick = onClick
    )
}

/**
 * Creates a [BottomSheetButtonData] instance for a positive action button, with customizable text,
 * enabled state, and optional icon.
 *
 * @param text A string representing the button text.
 * @param id Optional identifier for the button, defaults to [POSITIVE_BUTTON_ID].
 * @param isEnabled A boolean indicating whether the button is enabled. Default is `true`.
 * @param icon An optional icon composable to display alongside the button text.
 * @param keyCodes A list of key codes that trigger this button.
 * @return A [BottomSheetButtonData] instance configured for a positive action.
 */
fun positiveBottomSheetButtonData(
    text: String,
    id: String? = POSITIVE_BUTTON_ID,
    isEnabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    keyCodes: List<Int> = emptyList()
): BottomSheetButtonData {
    // The plain values are wrapped in new states that the caller keeps no reference to. The text
    // is fixed once the data is created. The enabled state stays reachable only through the
    // returned data.
    return positiveBottomSheetButtonData(
        text = mutableStateOf(text),
        id = id,
        isEnabled = mutableStateOf(isEnabled),
        icon = icon,
        keyCodes = keyCodes
    )
}

/**
 * Creates a [BottomSheetButtonData] instance for a positive action button, with customizable text,
 * enabled state as a mutable state, and optional icon.
 *
 * @param text A mutable state holding the button text.
 * @param id Optional identifier for the button, defaults to [POSITIVE_BUTTON_ID].
 * @param isEnabled A mutable state controlling the button's enabled status.
 * @param icon An optional icon composable to display alongside the button text.
 * @param keyCodes A list of key codes that trigger this button.
 * @return A [BottomSheetButtonData] instance configured for a positive action.
 */
fun positiveBottomSheetButtonData(
    text: MutableState<String>,
    id: String? = POSITIVE_BUTTON_ID,
    isEnabled: MutableState<Boolean> = mutableStateOf(true),
    icon: @Composable (() -> Unit)? = null,
    keyCodes: List<Int> = emptyList()
): BottomSheetButtonData {
    // The same isEnabled state object goes to the data and to the content, so both read one value.
    // The style is built inside the lambda from isEnabled.value, so it is recomputed on each
    // composition and follows later changes to that state.
    return BottomSheetButtonData(
        id = id,
        isEnabled = isEnabled,
        keyCodes = keyCodes
    ) { modifier, onClick ->
        BottomSheetButtonContent(
            modifier = modifier,
            text = text,
            isEnabled = isEnabled,
            style = AppTheme.style.button.positiveFilled(isEnabled = isEnabled.value),
            icon = icon,
            onClick = onClick
        )
    }
}

/**
 * Creates a [BottomSheetButtonData] instance for a negative action button, with customizable text,
 * enabled state, and optional icon.
 *
 * @param text A string representing the button text.
 * @param id Optional identifier for the button, defaults to [NEGATIVE_BUTTON_ID].
 * @param isEnabled A boolean indicating whether the button is enabled. Default is `true`.
 * @param icon An optional icon composable to display alongside the button text.
 * @param keyCodes A list of key codes that trigger this button.
 * @return A [BottomSheetButtonData] instance configured for a negative action.
 */
fun negativeBottomSheetButtonData(
    text: String,
    id: String? = NEGATIVE_BUTTON_ID,
    isEnabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    keyCodes: List<Int> = emptyList()
): BottomSheetButtonData {
    // Delegates to the state-based overload with fresh states, so the text cannot be changed after
    // creation. Passing id = null replaces the default NEGATIVE_BUTTON_ID.
    return negativeBottomSheetButtonData(
        text = mutableStateOf(text),
        id = id,
        isEnabled = mutableStateOf(isEnabled),
        icon = icon,
        keyCodes = keyCodes
    )
}

/**
 * Creates a [BottomSheetButtonData] instance for a negative action button, with customizable text,
 * enabled state as a mutable state, and optional icon.
 *
 * @param text A mutable state holding the button text.
 * @param id Optional identifier for the button, defaults to [NEGATIVE_BUTTON_ID].
 * @param isEnabled A mutable state controlling the button's enabled status.
 * @param icon An optional icon composable to display alongside the button text.
 * @param keyCodes A list of key codes that trigger this button.
 * @return A [BottomSheetButtonData] instance configured for a negative action.
 */
fun negativeBottomSheetButtonData(
    text: MutableState<String>,
    id: String? = NEGATIVE_BUTTON_ID,
    isEnabled: MutableState<Boolean> = mutableStateOf(true),
    icon: @Composable (() -> Unit)? = null,
    keyCodes: List<Int> = emptyList()
): BottomSheetButtonData {
    // Same wiring as the positive button, but drawn with the negative outlined style. The style is
    // still built from isEnabled.value inside the lambda, so it tracks the state.
    return BottomSheetButtonData(
        id = id,
        isEnabled = isEnabled,
        keyCodes = keyCodes
    ) { modifier, onClick ->
        BottomSheetButtonContent(
            modifier = modifier,
            text = text,
            isEnabled = isEnabled,
            style = AppTheme.style.button.negativeOutlined(isEnabled = isEnabled.value),
            icon = icon,
            onClick = onClick
        )
    }
}

/**
 * Creates a [BottomSheetButtonData] instance for a neutral action button, with customizable text,
 * enabled state, and optional icon.
 *
 * @param text A string representing the button text.
 * @param id Optional identifier for the button, defaults to [NEUTRAL_BUTTON_ID].
 * @param isEnabled A boolean indicating whether the button is enabled. Default is `true`.
 * @param icon An optional icon composable to display alongside the button text.
 * @param keyCodes A list of key codes that trigger this button.
 * @return A [BottomSheetButtonData] instance configured for a neutral action.
 */
fun neutralBottomSheetButtonData(
    text: String,
    id: String? = NEUTRAL_BUTTON_ID,
    isEnabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    keyCodes: List<Int> = emptyList()
): BottomSheetButtonData {
    // Delegates to the state-based overload with fresh states, so the text cannot be changed after
    // creation. Passing id = null replaces the default NEUTRAL_BUTTON_ID.
    return neutralBottomSheetButtonData(
        text = mutableStateOf(text),
        id = id,
        isEnabled = mutableStateOf(isEnabled),
        icon = icon,
        keyCodes = keyCodes
    )
}

/**
 * Creates a [BottomSheetButtonData] instance for a neutral action button, with customizable text,
 * enabled state as a mutable state, and optional icon.
 *
 * @param text A mutable state holding the button text.
 * @param id Optional identifier for the button, defaults to [NEUTRAL_BUTTON_ID].
 * @param isEnabled A mutable state controlling the button's enabled status.
 * @param icon An optional icon composable to display alongside the button text.
 * @param keyCodes A list of key codes that trigger this button.
 * @return A [BottomSheetButtonData] instance configured for a neutral action.
 */
fun neutralBottomSheetButtonData(
    text: MutableState<String>,
    id: String? = NEUTRAL_BUTTON_ID,
    isEnabled: MutableState<Boolean> = mutableStateOf(true),
    icon: @Composable (() -> Unit)? = null,
    keyCodes: List<Int> = emptyList()
): BottomSheetButtonData {
    // The neutral button uses the same outlined style that BottomSheetButtonContent falls back to
    // when no style is given. Passing it explicitly keeps it tied to isEnabled.value at each
    // composition.
    return BottomSheetButtonData(
        id = id,
        isEnabled = isEnabled,
        keyCodes = keyCodes
    ) { modifier, onClick ->
        BottomSheetButtonContent(
            modifier = modifier,
            text = text,
            isEnabled = isEnabled,
            style = AppTheme.style.button.outlined(isEnabled = isEnabled.value),
            icon = icon,
            onClick = onClick
        )
    }
}
