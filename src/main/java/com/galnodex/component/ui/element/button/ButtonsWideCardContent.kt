/*
 * Wraps the card-box button sample in an AppCard fixed at 500 dp wide, so the buttons can be seen
 * laid out at that width.
 */
package com.galnodex.component.ui.element.button

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.ui.element.card.AppCard

@Composable
fun ButtonsWideCardContent() {
    AppCard(
        modifier = Modifier.width(500.dp)
    ) {
        ButtonsCardBoxContent()
    }
}
