/*
 * Builds the bottom sheet layouts. Each sheet pairs a title, an optional icon and a content slot
 * with a bottom area that holds an optional question above a row or column of buttons.
 * CommitBottomSheet also routes key presses to the callbacks of its positive, negative and neutral
 * buttons. ActionBottomSheet takes a plain button list and does no key handling.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.ui.element.text.HintSmallText

/**
 * The default keyConfig is built from needListenKeys and LocalKeyCodes.current, so needListenKeys
 * only has an effect when the caller does not pass keyConfig. Each key callback uses safe calls,
 * so a key does nothing when that role has no button or the button has no onClick. The button
 * orientation comes from buttons, not from a fixed value.
 */
@Composable
fun CommitBottomSheet(
    title: String,
    question: String? = null,

    icon: (@Composable () -> Unit)? = null,
    buttons: BottomSheetButtons,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys = needListenKeys,
        keyCodes = LocalKeyCodes.current
    ),

    // Action blocks
    content: @Composable () -> Unit,
) {
    // Прослушивание клавиатуры
    ListenKeyNavigation(
        keyConfig,
        buttons,
        { buttons.positive()?.onClick?.invoke() },
        { buttons.negative()?.onClick?.invoke() },
        { buttons.neutral()?.onClick?.invoke() },
    )

    // Контент
    TitleBottomSheetContent(
        title = title,
        icon = icon,
        bottomContent = {
            BottomContentSheet(
                question = question,
                buttonsOrientation = buttons.orientation,
                buttons = buttons.list,
            )
        },
        content = content
    )
}

/**
 * Bottom sheet dialog view.
 *
 * @param [question] - Кастомный текст вопроса
 * @param [buttons] - Список кнопок
 */
@Composable
fun BottomContentSheet(
    question: String?,
    buttons: List<BottomSheetButton>,
    buttonsOrientation: BottomSheetButtonsOrientation,
) {

    // The buttons always get 8dp of top padding, even when question is null and no hint text sits
    // above them.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Вопросительный текст
        if (question != null) HintSmallText(question)

        // Кнопки
        ButtonsContent(
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            buttons,
            buttonsOrientation
        )

    }
}

/**
 * Action bottom sheet dialog view. Предназначена для кастомного использования
 *
 * @param [question] - Кастомный текст вопроса
 * @param [buttons] - Список кнопок
 * @param [content] - Тело контента
 */
@Composable
fun ActionBottomSheet(
    title: String,
    question: String? = null,
    buttons: List<BottomSheetButton>,
    icon: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The orientation is always AUTO here, and ListenKeyNavigation is never called, so keys do not
    // trigger any of these buttons.
    TitleBottomSheetContent(
        title = title,
        icon = icon,
        bottomContent = {
            BottomContentSheet(
                question = question,
                buttonsOrientation = BottomSheetButtonsOrientation.AUTO,
                buttons = buttons,
            )
        },
        content = content
    )
}
