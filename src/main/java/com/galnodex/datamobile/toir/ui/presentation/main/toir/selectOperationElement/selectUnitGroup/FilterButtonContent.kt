/*
 * Draws the filter button as an icon-only button with the filter icon. Its text color, icon
 * background and size all come from the ButtonStyle passed in, so each caller can style the same
 * icon differently.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.style.button.ButtonStyle
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.R

/**
 * Контент кнопки фильтра.
 * @property buttonStyle стиль кнопки фильтра
 */
internal class FilterButtonContent(
    private val buttonStyle: ButtonStyle,
) {
    @Composable
    operator fun invoke() {
        ButtonIcon(
            iconId = R.drawable.icon_filter,
            contentColor = buttonStyle.textColor,
            iconBackground = buttonStyle.iconBackground,
            size = buttonStyle.size
        )
    }
}
