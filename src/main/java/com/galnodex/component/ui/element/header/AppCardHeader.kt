package com.galnodex.component.ui.element.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.text.AppText

/**
 * Colour variant of a card header.
 */
enum class HeaderTextVariant {
    PRIMARY;

    val color: Color
        @Composable
        get() = when (this) {
            PRIMARY -> LocalAppTheme.current.colors.text.primary
        }
}

/**
 * Header of a card or sheet section: the text in the given style and variant colour, bold when
 * isBold is set.
 */
@Composable
fun AppCardHeader(
    header: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTheme.current.typography.h4,
    isBold: Boolean = false,
    variant: HeaderTextVariant = HeaderTextVariant.PRIMARY,
) {
    AppText(
        text = header,
        modifier = modifier,
        style = if (isBold) style.copy(fontWeight = FontWeight.Bold) else style,
        color = variant.color,
    )
}
