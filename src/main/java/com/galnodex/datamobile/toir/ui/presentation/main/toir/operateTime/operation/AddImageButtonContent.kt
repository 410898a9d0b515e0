package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import androidx.compose.runtime.Composable

import com.galnodex.component.theme.style.button.ButtonStyle
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.R

/**
 * Icon-only add-image button. Tint, background and size all come from the given ButtonStyle, and
 * this class passes no click handler.
 */
private class AddImageButtonContent(private val buttonStyle: ButtonStyle) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ButtonIcon(
            icon = R.drawable.icon_add_image_no_background,
            tint = buttonStyle.textColor,
            background = buttonStyle.iconBackground,
            size = buttonStyle.size
        )
    }
}
