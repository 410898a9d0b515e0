/*
 * Draws round icons with Compose and the app theme. RoundIcon is a generic icon in a shape that is
 * clickable only when given a handler. The file also has two fixed 20dp error badges, an icon with
 * a shadow, and views that pair an icon with a rounded chip holding a value or custom content. The
 * paired views all draw their 36dp icon through RoundIcon with theme colors. They add a Surface
 * chip only when there is something to show, and overlap it with the icon by 10dp, using negative
 * spacing in columns and a negative offset in rows. A zIndex of 1f on the icon and 0f on the chip
 * keeps the icon drawn on top even though the chip comes later.
 */
package com.galnodex.component.ui.element.icon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.text.AppText

/**
 * Draws a centered Icon inside a shape whose background, border and optional click area all use
 * the same shape. The default RoundedCornerShape(100) sets every corner to 100 percent, which
 * makes the shape fully round. The caller's modifier comes first in the chain, so its size or
 * padding applies outside the clip. Because clip comes before the click modifier, later drawing,
 * including the unbounded ripple, is cut to the shape.
 */
@Composable
fun RoundIcon(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(4.dp),
    @DrawableRes iconId: Int,
    iconColor: Color = Color.Unspecified,
    iconBackground: Color = Color.Blue,
    iconBorderColor: Color = Color.Unspecified,
    shape: Shape = RoundedCornerShape(100),
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null
) {
    // Only clickable when a click handler is supplied
    val clickModifier = if (onClick != null) {
        // The enabled flag and the Button role take effect only here, so with a null onClick the
        // icon is not clickable and has no role, whatever enabled is.
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = false),
            enabled = enabled,
            role = Role.Button,
            onClick = { onClick() }
        )
    } else {
        // An empty Modifier leaves the chain unchanged when it is passed to then().
        Modifier
    }
    Box(
        modifier = modifier
            .clip(shape)
            .background(color = iconBackground, shape = shape)
            .border(width = 1.dp, color = iconBorderColor, shape = shape)
            .then(clickModifier),
        contentAlignment = Alignment.Center
    ) {
        // contentPadding sets the gap between the drawable and the shape's edge. With the default
        // Color.Unspecified tint, the drawable keeps its own colors.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = contentDescription,
            modifier = Modifier.padding(contentPadding),
            tint = iconColor
        )
    }
}

/**
 * Draws a fixed 20dp error badge on the theme's secondary error color, with the icon tinted in the
 * material error color. It has no content description, so it is treated as decorative.
 */
@Composable
fun RoundErrorIcon() {
    Box(
        modifier = Modifier
            .size(20.dp)
            .background(LocalAppTheme.current.colors.errorSecondary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_error),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalAppTheme.current.colors.material.error)
        )
    }
}

/**
 * Matches the badge above but adds a plain clickable with the default indication and no role, so a
 * change to one overload's look must be repeated in the other.
 */
@Composable
fun RoundErrorIcon(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(20.dp)
            .background(LocalAppTheme.current.colors.errorSecondary, CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_error),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalAppTheme.current.colors.material.error)
        )
    }
}

/**
 * Draws a circular icon with a 6dp shadow. The caller's modifier is appended after size, shadow,
 * clip and background, so its padding shrinks only the image area while the black circle keeps the
 * full size, and any click area it adds stays inside the circle.
 */
@Composable
fun RoundIconWithShadow(
    size: Dp,
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    iconColor: Color? = Color.White,
    iconBackground: Color = Color.Black,
    contentDescription: String?=null
) {
    // The shadow comes before the background, so the shadow is drawn beneath the filled circle.
    Box(
        modifier = Modifier
            .size(size)
            .shadow(elevation = 6.dp, shape = CircleShape, clip = true)
            .clip(CircleShape)
            .background(iconBackground)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // A null iconColor gives no color filter, so the drawable shows its own colors instead of
        // the white default tint.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = contentDescription,
            colorFilter = iconColor?.let { color -> ColorFilter.tint(color = color) }
        )
    }
}


/**
 * Stacks a 36dp icon above a 36dp-high value chip. Spacing of -10dp pulls the chip up under the
 * icon, so the column is 36 + 36 - 10 = 62dp tall when value is non-empty, and 36dp when only the
 * icon is shown.
 */
@Composable
fun IconWithValueVerticalView(
    modifier: Modifier,
    @DrawableRes icon: Int,
    value: String
) {
    // Negative spacing makes the value chip overlap the icon
    Column(
        modifier = Modifier
            .wrapContentSize()
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(-10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // zIndex 1f draws the icon over the chip even though the chip is placed after it in the
        // Column.
        RoundIcon(
            modifier = Modifier
                .size(36.dp)
                .zIndex(1f),
            contentPadding = PaddingValues(4.dp),
            iconId = icon,
            iconColor = LocalAppTheme.current.colors.material.primary,
            iconBackground = LocalAppTheme.current.colors.divider
        )
        // An empty string skips the chip entirely instead of drawing an empty pill.
        if (value.isNotEmpty()) Surface(
            modifier = Modifier
                .height(36.dp)
                .zIndex(0f),
            shape = RoundedCornerShape(40.dp),
            color = LocalAppTheme.current.colors.backgroundSecondary,
            contentColor = LocalAppTheme.current.colors.material.onBackground,
            border = BorderStroke(1.dp, LocalAppTheme.current.colors.chip.gray.icon())
        ) {
            // Padding of 12dp on each side and maxLines = 1 keep the value on a single line inside
            // the 40dp rounded ends.
            Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.Center
            ) {
                AppText(text = value, maxLines = 1)
            }
        }
    }
}

/**
 * Matches IconWithValueVerticalView, but the caller supplies the chip's content. No padding or
 * centering Box wraps it, so the content must handle its own spacing. A null content shows only
 * the icon.
 */
@Composable
fun IconWithContentVerticalView(
    modifier: Modifier,
    @DrawableRes icon: Int,
    content: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(-10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RoundIcon(
            modifier = Modifier
                .size(36.dp)
                .zIndex(1f),
            contentPadding = PaddingValues(4.dp),
            iconId = icon,
            iconColor = LocalAppTheme.current.colors.material.primary,
            iconBackground = LocalAppTheme.current.colors.divider
        )
        if (content != null) Surface(
            modifier = Modifier
                .height(36.dp)
                .zIndex(0f),
            shape = RoundedCornerShape(40.dp),
            color = LocalAppTheme.current.colors.backgroundSecondary,
            contentColor = LocalAppTheme.current.colors.material.onBackground,
            border = BorderStroke(1.dp, LocalAppTheme.current.colors.chip.gray.icon())
        ) {
            // The content is drawn straight inside the Surface, so it takes the Surface's
            // onBackground content color.
            content()
        }
    }
}

/**
 * Places the chip to the right of the icon and shifts it 10dp left so its start slides under the
 * icon. The offset moves only where the chip is drawn, not its measured place, so the row still
 * reserves the chip's full width and leaves 10dp empty at its end.
 */
@Composable
private fun IconWithValueHorizontalView(
    modifier: Modifier,
    @DrawableRes icon: Int,
    value: String
) {
    // heightIn(max = 72.dp) comes before the caller's modifier, so a caller height above 72dp is
    // still held to that cap.
    Row(
        modifier = Modifier
            .heightIn(max = 72.dp)
            .wrapContentWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundIcon(
            modifier = Modifier
                .size(36.dp)
                .zIndex(1f),
            contentPadding = PaddingValues(4.dp),
            iconId = icon,
            iconColor = LocalAppTheme.current.colors.material.primary,
            iconBackground = LocalAppTheme.current.colors.divider
        )
        // Shifted left so the value chip slides under the icon
        if (value.isNotEmpty()) Surface(
            modifier = Modifier
                .height(36.dp)
                .offset(x = (-10).dp)
                .zIndex(0f),
            shape = RoundedCornerShape(40.dp),
            color = LocalAppTheme.current.colors.backgroundSecondary,
            contentColor = LocalAppTheme.current.colors.material.onBackground,
            border = BorderStroke(1.dp, LocalAppTheme.current.colors.chip.gray.icon())
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                AppText(text = value, maxLines = 1)
            }
        }
    }
}

/**
 * Horizontal form of the content variant, with the same -10dp offset and the same trailing gap.
 * Being private, it can be called only from this file, where only the preview below uses it.
 */
@Composable
private fun IconWithContentHorizontalView(
    modifier: Modifier,
    @DrawableRes icon: Int,
    content: @Composable (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .heightIn(max = 72.dp)
            .wrapContentWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundIcon(
            modifier = Modifier
                .size(36.dp)
                .zIndex(1f),
            contentPadding = PaddingValues(4.dp),
            iconId = icon,
            iconColor = LocalAppTheme.current.colors.material.primary,
            iconBackground = LocalAppTheme.current.colors.divider
        )
        if (content != null) Surface(
            modifier = Modifier
                .height(36.dp)
                .offset(x = (-10).dp)
                .zIndex(0f),
            shape = RoundedCornerShape(40.dp),
            color = LocalAppTheme.current.colors.backgroundSecondary,
            contentColor = LocalAppTheme.current.colors.material.onBackground,
            border = BorderStroke(1.dp, LocalAppTheme.current.colors.chip.gray.icon())
        ) {
            content()
        }
    }
}

/**
 * Renders the three vertical cases side by side: an empty value showing only the icon, a text
 * value with its chip, and custom content.
 */
@Preview
@Composable
private fun PreviewIconWithValueVerticalViews() {
    PreviewTheme {
        Row {
            IconWithValueVerticalView(
                modifier = Modifier.padding(8.dp),
                icon = R.drawable.icon_chat,
                value = ""
            )
            IconWithValueVerticalView(
                modifier = Modifier.padding(8.dp),
                icon = R.drawable.icon_chat,
                value = "text"
            )
            IconWithContentVerticalView(
                modifier = Modifier.padding(8.dp),
                icon = R.drawable.icon_chat,
                content = { AppText(text = "Cont") }
            )
        }
    }
}

/**
 * Shows the horizontal variants with the same three cases, inside the system UI frame so the
 * offset chips can be checked at device scale.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewIconWithValueHorizontalViews() {
    PreviewTheme {
        Row {
            IconWithValueHorizontalView(
                modifier = Modifier.padding(8.dp),
                icon = R.drawable.icon_chat,
                value = ""
            )
            IconWithValueHorizontalView(
                modifier = Modifier.padding(8.dp),
                icon = R.drawable.icon_chat,
                value = "text"
            )
            IconWithContentHorizontalView(
                modifier = Modifier.padding(8.dp),
                icon = R.drawable.icon_chat,
                content = { AppText(text = "Cont") }
            )
        }
    }
}
