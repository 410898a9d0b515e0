/*
 * Draws the toolbar filter button as an icon. Its size, content color and icon background come
 * from the given button style, and it takes no click callback itself.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import androidx.compose.runtime.Composable

import com.galnodex.component.theme.style.button.ButtonStyle
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.R

@Composable
fun SelectUnitToolbarFilterIcon(
    styleButton: ButtonStyle
) {
    ButtonIcon(
        iconId = R.drawable.icon_filter,
        size = styleButton.size,
        contentColor = styleButton.textColor,
        iconBackground = styleButton.iconBackground
    )
}
