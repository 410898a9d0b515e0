/*
 * Two parameterless composable lambdas lay out round icon samples in a top-start column. The first
 * stacks four differently configured variants with 8 dp gaps. The second draws every drawable in a
 * fixed list with one shared 48 dp cyan style. Neither reads nor holds state, so either can be
 * passed as a plain composable content slot.
 */
package com.galnodex.component.ui.element.icon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.colors.ColorPair

internal val roundIconVariantsPreview: @Composable () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 0xAAFFFFFF is ARGB: alpha 0xAA (170 of 255, about 67%) over white, so the black arrow
        // sits on a translucent disc.
        RoundIcon(
            modifier = Modifier.size(36.dp),
            contentPadding = PaddingValues(8.dp),
            iconId = com.galnodex.component.ui.R.drawable.ic_arrow_back,
            iconColor = Color.Black,
            iconBackground = Color(0xAAFFFFFF)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Only the size and the icon are passed, so the rest of its look is left to
        // RoundIconWithShadow itself.
        RoundIconWithShadow(
            size = 24.dp,
            iconId = com.galnodex.component.ui.R.drawable.ic_arrow_back
        )
        Spacer(modifier = Modifier.height(8.dp))
        RoundErrorIcon()
        Spacer(modifier = Modifier.height(8.dp))
        // Unlike the first icon, no contentPadding is passed, so the padding is whatever RoundIcon
        // applies when none is given.
        RoundIcon(
            modifier = Modifier.size(22.dp),
            iconId = com.galnodex.component.ui.R.drawable.icon_button_plus,
            iconColor = Color.White,
            iconBackground = Color.Red
        )
    }
}
internal val roundIconsForDrawablesPreview: @Composable () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val icons = listOf(
            com.galnodex.component.ui.R.drawable.ic_arrow_back,
            com.galnodex.component.ui.R.drawable.ic_arrow_calendar_back,
            com.galnodex.component.ui.R.drawable.ic_arrow_calendar_next,
            com.galnodex.component.ui.R.drawable.ic_search,
            com.galnodex.component.ui.R.drawable.icon_arrow_down,
            com.galnodex.component.ui.R.drawable.icon_arrow_up,
            com.galnodex.component.ui.R.drawable.icon_button_plus
        )
        // Secondary is the same cyan at 20% alpha, which puts a pale disc behind the solid cyan
        // glyph.
        val colors = ColorPair(
            primary = Color.Cyan,
            secondary = Color.Cyan.copy(alpha = 0.2f)
        )
        // Each icon gets its own following spacer, so the column ends with an 8 dp gap after the
        // seventh icon.
        for (iconResId in icons) {
            RoundIcon(
                modifier = Modifier.size(48.dp),
                contentPadding = PaddingValues(8.dp),
                iconId = iconResId,
                iconColor = colors.primary,
                iconBackground = colors.secondary
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
