/*
 * Draws the filter drawable as a button icon. Its tint, background and size all come from the
 * given button style, so ToirFilterIcon draws the same icon.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.style.button.ButtonStyle
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.R

@Composable
internal fun RfidFilterIcon(buttonStyle: ButtonStyle) {
    ButtonIcon(R.drawable.icon_filter, buttonStyle.textColor, buttonStyle.iconBackground, buttonStyle.size)
}
