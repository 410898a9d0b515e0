package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.text.CaptionExpandText
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.component.ui.element.text.TextWithChips

/**
 * Commit sheet that shows a hint line above an expandable detail caption. The default keyConfig is
 * built from needListenKeys and the current LocalKeyCodes, so an explicit keyConfig replaces that
 * mapping and needListenKeys is then only forwarded.
 */
@Composable
fun CommitBottomSheetWithDetail(
    title: String,
    question: String? = null,
    detail: String,
    text: String,
    buttons: BottomSheetButtons,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(needListenKeys, LocalKeyCodes.current),
) {
    // Delegates to the content-slot overload, which owns title, question, buttons and key
    // handling.
    CommitBottomSheet(
        title = title,
        question = question,
        buttons = buttons,
        needListenKeys = needListenKeys,
        keyConfig = keyConfig,
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The short text comes first and the longer detail below it.
            HintText(text)
            CaptionExpandText(text = detail)
        }
    }
}

/**
 * Commit Bottom Sheet.
 *
 * @param title Header title.
 * @param question Question title.
 * @param text Detailed text.
 * @param textValues Values shown as chips within the text.
 * @param buttons Buttons to display.
 * @param needListenKeys True: catch click action on keypad pressing, False: not.
 * @param keyConfig Key codes configuration for hardware buttons mapping.
 */
@Composable
fun CommitBottomSheet(
    title: String,
    question: String? = null,
    text: String,
    textValues: List<String>,
    buttons: BottomSheetButtons,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys = needListenKeys,
        keyCodes = LocalKeyCodes.current,
    ),
) {
    CommitBottomSheet(
        title = title,
        question = question,
        buttons = buttons,
        needListenKeys = needListenKeys,
        keyConfig = keyConfig,
    ) {
        // Each entry of textValues is rendered as a chip within the text.
        TextWithChips(text = text, values = textValues)
    }
}
