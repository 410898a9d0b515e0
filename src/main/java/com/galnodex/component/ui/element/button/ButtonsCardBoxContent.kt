/*
 * Places the button sample column inside an AppCardBox, passing no arguments of its own.
 */
package com.galnodex.component.ui.element.button

import androidx.compose.runtime.Composable

import com.galnodex.component.ui.element.card.AppCardBox

@Composable
fun ButtonsCardBoxContent() {
    AppCardBox {
        ButtonsColumnContent()
    }
}
