/*
 * Draws one tappable category row: an optional round icon at the left, a title with an optional
 * subtitle and divider in the middle, and an optional arrow at the right. CategoryButton places
 * these three slots in a ConstraintLayout, and categoryButtonTexts fills the middle slot.
 */
package com.galnodex.component.ui.element.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.divider.LineDivider
import com.galnodex.component.ui.element.icon.RoundIcon

@Composable
fun CategoryButton(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    @DrawableRes icon: Int? = null,
    iconTint: Color = Color.Unspecified,
    iconBackground: Color = LocalAppTheme.current.colors.material.secondaryVariant,
    withSeparator: Boolean,
    withArrow: Boolean,
    onClick: () -> Unit
) {
    val iconMargin = 8.dp
    val verticalPaddingValue = 4.dp

    // Clickable comes before padding, so the touch and ripple area also covers the 12dp horizontal
    // padding.
    ConstraintLayout(
        modifier.clickable(
            onClick = onClick
        ).padding(PaddingValues(horizontal = 12.dp))
    ) {
        val (iconRef, textRef, arrowRef) = createRefs()

        // This box is laid out even when icon is null. It is then empty with zero size, so the
        // text starts at the left edge plus its own 8dp padding.
        Box(
            modifier = Modifier.constrainAs(iconRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            contentAlignment = Alignment.Center
        ) {
            icon?.let {
                // Padding is applied before size, so the icon takes 36dp width and 36 + 4 + 4 =
                // 44dp height. The 8dp content padding leaves 36 - 16 = 20dp for the drawable.
                RoundIcon(
                    modifier = Modifier.padding(
                        top = verticalPaddingValue,
                        bottom = verticalPaddingValue
                    ).size(36.dp),
                    contentPadding = PaddingValues(8.dp),
                    iconId = it,
                    iconColor = iconTint,
                    iconBackground = iconBackground
                )
            }
        }

        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = iconMargin)
                .constrainAs(textRef) {
                    start.linkTo(iconRef.end)
                    top.linkTo(parent.top)
                    end.linkTo(arrowRef.start)
                    bottom.linkTo(parent.bottom)
                    // The text fills the space between the icon's end and the arrow's start, so a
                    // long title wraps instead of running under the arrow.
                    width = Dimension.fillToConstraints
                }
        ) {
            // The divider sits inside this text column. It therefore spans only the text width,
            // not the icon or arrow slots.
            categoryButtonTexts(
                title = title,
                subtitle = subtitle,
                withSeparator = withSeparator
            )
        }
        // When withArrow is false this box is still laid out. Its 12dp start padding still
        // reserves space at the right.
        Box(
            modifier = Modifier.padding(start = 12.dp).constrainAs(arrowRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            contentAlignment = Alignment.Center
        ) {
            if (withArrow) Icon(
                painter = painterResource(R.drawable.ic_next_arrow),
                tint = LocalAppTheme.current.colors.nextArrow,
                contentDescription = null,
            )
        }
    }
}

/**
 * Title, optional subtitle and, when withSeparator is set, a divider line below them.
 */
@Composable
private fun categoryButtonTexts(
    title: String,
    subtitle: String?,
    withSeparator: Boolean
) {
    Column {
        Text(text = title, style = LocalAppTheme.current.typography.body1)
        subtitle?.let {
            Text(text = it, style = LocalAppTheme.current.typography.caption)
        }
        if (withSeparator) LineDivider()
    }
}

/**
 * The preview turns on every optional part at once: subtitle, icon, arrow and separator.
 */
@Composable
@Preview(showBackground = true)
fun CategoryButtonPreview() {
    PreviewTheme {
        CategoryButton(title = "Това е заглавие", subtitle = "Това е подзаглавие", icon = R.drawable.ic_devices, withArrow = true, withSeparator = true, onClick = {})
    }
}
