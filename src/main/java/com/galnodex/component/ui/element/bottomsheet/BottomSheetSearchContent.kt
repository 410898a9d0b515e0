/*
 * Renders a search field for a bottom sheet and a round search-icon button. The field keeps its
 * own copy of the typed text and writes it to the caller's optional state only after a delay, and
 * each new keystroke restarts that delay. A search key press or the clear icon writes to the
 * caller's state at once. One Timer held in remembered state is shared by the typing, clear and
 * dispose paths, so only one delayed write can be pending at a time.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.localAppTheme
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.ui.element.textfield.textFieldIcon
import com.galnodex.component.ui.element.textfield.textFieldIconClear
import java.util.Timer
import java.util.TimerTask

@Composable
internal fun BottomSheetSearchContent(
    modifier: Modifier = Modifier,
    searchValueState: MutableState<String?>?
) {
    // Starts from the theme's filled-light style and replaces its border with a 1dp stroke and its
    // text padding with zero, keeping every other style value.
    val style = localAppTheme.current.styles.textField.filledLightTextFieldStyle().copy(
        border = BorderStroke(
            1.dp,
            localAppTheme.current.colors.textField.filledLight.textFieldFilledLightBorder(
                true,
                true,
                false
            )
        ),
        editTextPadding = PaddingValues(0.dp),
    )

    // Seeded only once from the caller's value because remember has no key, so later outside
    // changes to searchValueState do not reach the field; a null value shows as "".
    val searchState = remember { mutableStateOf(searchValueState?.value) }
    // Holds the pending delayed write, or null when none is waiting.
    val timerState = remember { mutableStateOf<Timer?>(null) }
    // The same source drives both the trailing icon tint and the text field, so the icon colour
    // follows the field's interaction state.
    val interactionSource = remember { MutableInteractionSource() }

    // The Unit key registers this once per composition. Disposal cancels any pending write, so no
    // delayed value lands after the field leaves the screen.
    DisposableEffect(Unit) {
        onDispose {
            timerState.value?.cancel()
            timerState.value = null
        }
    }

    AppTextField(
        modifier = modifier.fillMaxWidth(),
        value = searchState.value ?: "",
        placeholder = localResources.current.getString(R.string.placeholder_textfield_search),
        trailingIcon = textFieldIcon(
            icon = R.drawable.ic_search,
            tint = style.colors.trailingIconColor(
                enabled = true,
                isError = false,
                interactionSource = interactionSource
            ).value
        ),
        clearIcon = textFieldIconClear(searchState) {
            // Cancelling first stops an earlier delayed write from putting the old text back after
            // the clear sets the result to null.
            timerState.value?.cancel()
            timerState.value = null
            searchValueState?.value = null
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            searchValueState?.value = searchState.value
        }),
        singleLine = true,
        maxLines = 1,
        style = style,
        onValueChange = {
            searchState.value = it

            // Создаем таймер на задержку, отмена предыдущего при его наличии
            timerState.value?.cancel()
            timerState.value = null
            timerState.value = Timer()

            // Applies the typed text to the search state once the delay has passed
            val searchTask = object : TimerTask() {
                // Runs on the Timer's own thread and writes the text captured for that keystroke.
                // For example, typing "a" then "ab" inside the delay cancels the first task, so
                // only "ab" is written.
                override fun run() {
                    searchValueState?.value = it
                }
            }
            timerState.value?.schedule(searchTask, BEFORE_SEARCH_TIMER_DELAY)
        },
        interactionSource = interactionSource,
    )
}

/**
 * Draws a 40dp circular tap target with an unbounded 24dp ripple and a centred search icon tinted
 * with the theme hint colour, and forwards taps to onClick.
 */
@Composable
internal fun BottomSheetSearchButton(
    onClick: () -> Unit
) {
    Box(
        Modifier
            .padding(start = 4.dp, end = 0.dp)
            .size(40.dp)
            .clip(CircleShape)
            .clickable(
                remember { MutableInteractionSource() },
                role = Role.Button,
                indication = ripple(
                    bounded = false,
                    radius = 24.dp
                ),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier,
            tint = localAppTheme.current.colors.hint
        )
    }
}
