/*
 * Lays out a bottom sheet's buttons as either a column or a row, chosen from the requested
 * orientation or, for AUTO, from how many buttons there are. Each button draws itself through its
 * data's content, given a layout modifier and its own click handler.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation

// Private composables that lay out the buttons of a bottom sheet,
// either in a vertical column or a horizontal row.

@Composable
internal fun ButtonsContent(
    modifier: Modifier = Modifier,
    buttons: List<BottomSheetButton>,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
) {
    // AUTO turns 0 to 2 buttons into a row and 3 or more into a column.
    when (buttonsOrientation) {
        BottomSheetButtonsOrientation.HORIZONTAL -> {
            HorizontalButtonListBlock(
                modifier = modifier,
                buttons = buttons,
            )
        }

        BottomSheetButtonsOrientation.VERTICAL -> {
            VerticalButtonListBlock(
                modifier = modifier,
                buttons = buttons
            )
        }

        BottomSheetButtonsOrientation.AUTO -> {
            // For example, two buttons sit side by side, while three stack vertically.
            if (buttons.size >= 3) {
                VerticalButtonListBlock(
                    modifier = modifier,
                    buttons = buttons
                )
            } else {
                HorizontalButtonListBlock(
                    modifier = modifier,
                    buttons = buttons
                )
            }
        }
    }
}

@Composable
private fun VerticalButtonListBlock(
    modifier: Modifier = Modifier,
    buttons: List<BottomSheetButton>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Buttons keep list order top to bottom, each stretched to the full column width with 8dp
        // between them.
        buttons.forEach { item ->
            item.data.content(
                Modifier.fillMaxWidth(),
                item.onClick
            )
        }
    }
}

@Composable
private fun HorizontalButtonListBlock(
    modifier: Modifier = Modifier,
    buttons: List<BottomSheetButton>,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The order is reversed, so buttons [A, B] show as B on the left and A on the right. Equal
        // weight splits the row width evenly after the 8dp gaps.
        buttons.reversed().forEach { item ->
            item.data.content(
                Modifier.weight(1f),
                item.onClick
            )
        }
    }
}
