/*
 * Compose buttons for the app theme. The edit-value wrappers pick an outlined theme style and
 * optional icon ids, then pass them down through the AppButton overloads. The icon-id overload
 * turns ids into ButtonIcon slots, and the string overload turns a placeholder string into a
 * composable. The slot overload then draws a Material Button that cross-fades its row when the
 * text changes. The RoundButton overloads wrap either text or an icon in one circular, shadowed,
 * clickable Box. Styles, shadow colours and elevations are read from LocalAppTheme during
 * composition, which is why the previews wrap each sample in PreviewTheme.
 */
package com.galnodex.component.ui.element.button

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.theme.style.button.ButtonStyle
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.icon.RoundIcon
import com.galnodex.component.ui.element.text.AppText

/**
 * Builds the outlined theme style from size, textAlign and an enabled flag, then delegates to the
 * icon-id AppButton. size is passed again so the icons scale too. hasLeadingIcon and
 * hasTrailingIcon only null out the ids. ignoreEnabledStyle changes the styling only: with enabled
 * = false and ignoreEnabledStyle = true, the button is styled as outlined(size, textAlign, true)
 * but Button still gets enabled = false and ignores clicks.
 */
@Composable
fun OutlinedEditListButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Start,
    size: ButtonSize = ButtonSize.USUAL,
    placeholder: String = LocalResources.current.getString(R.string.placeholder_edit_button_edit_value),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    ignoreEnabledStyle: Boolean = false,
    hasTrailingIcon: Boolean = true,
    hasLeadingIcon: Boolean = true,
    @DrawableRes trailingIconId: Int? = R.drawable.icon_edit_pencil_indicator,
    @DrawableRes leadingIconId: Int? = null,
    isSingleLine: Boolean = false,
    onClick: () -> Unit,
) = AppButton(
    modifier = modifier,
    contentModifier = contentModifier,
    text = text,
    isSingleLine = isSingleLine,
    enabled = enabled,
    placeholder = placeholder,
    interactionSource = interactionSource,
    horizontalArrangement = horizontalArrangement,
    leadingIconId = if (hasLeadingIcon) leadingIconId else null,
    trailingIconId = if (hasTrailingIcon) trailingIconId else null,
    onClick = onClick,
    style = LocalAppTheme.current.styles.button.outlined(
        size,
        textAlign,
        if (ignoreEnabledStyle) true else enabled
    ),
    size = size,
)

/**
 * Identical to OutlinedEditListButton except that text may be null. A null or empty text reaches
 * the slot AppButton, where isNullOrEmpty swaps in the placeholder, by default the resource string
 * placeholder_edit_button_edit_value.
 */
@Composable
fun OutlinedEditValueButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String?,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Start,
    size: ButtonSize = ButtonSize.USUAL,
    placeholder: String = LocalResources.current.getString(R.string.placeholder_edit_button_edit_value),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    ignoreEnabledStyle: Boolean = false,
    hasTrailingIcon: Boolean = true,
    hasLeadingIcon: Boolean = true,
    @DrawableRes trailingIconId: Int? = R.drawable.icon_edit_pencil_indicator,
    @DrawableRes leadingIconId: Int? = null,
    isSingleLine: Boolean = false,
    onClick: () -> Unit,
) = AppButton(
    modifier = modifier,
    contentModifier = contentModifier,
    text = text,
    isSingleLine = isSingleLine,
    enabled = enabled,
    placeholder = placeholder,
    interactionSource = interactionSource,
    horizontalArrangement = horizontalArrangement,
    leadingIconId = if (hasLeadingIcon) leadingIconId else null,
    trailingIconId = if (hasTrailingIcon) trailingIconId else null,
    onClick = onClick,
    style = LocalAppTheme.current.styles.button.outlined(
        size,
        textAlign,
        if (ignoreEnabledStyle) true else enabled
    ),
    size = size,
)

/**
 * The style default can use size and enabled because Kotlin evaluates defaults in declaration
 * order and both come earlier. Each non-null icon id becomes a ButtonIcon slot drawn with
 * style.iconColor, style.iconBackground and the same size. A null id gives a null slot, so nothing
 * is drawn. Because placeholder is a String?, the call resolves to the string-placeholder
 * overload.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String?,
    isSingleLine: Boolean = false,
    enabled: Boolean = true,
    placeholder: String? = null,
    size: ButtonSize = ButtonSize.USUAL,
    style: ButtonStyle = LocalAppTheme.current.styles.button.outlined(
        size = size,
        isEnabled = enabled
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    @DrawableRes leadingIconId: Int? = null,
    @DrawableRes trailingIconId: Int? = null,
    onClick: () -> Unit,
) = AppButton(
    modifier = modifier,
    contentModifier = contentModifier,
    text = text,
    isSingleLine = isSingleLine,
    style = style,
    enabled = enabled,
    onClick = onClick,
    interactionSource = interactionSource,
    horizontalArrangement = horizontalArrangement,
    leadingContent = leadingIconId?.let {
        // The annotation gives the lambda the slot type @Composable () -> Unit; its body runs only
        // when the slot is invoked inside the button's Row.
        @Composable {
            ButtonIcon(
                iconId = it,
                contentColor = style.iconColor,
                iconBackground = style.iconBackground,
                size = size
            )
        }
    },
    trailingContent = trailingIconId?.let {
        @Composable {
            ButtonIcon(
                iconId = it,
                contentColor = style.iconColor,
                iconBackground = style.iconBackground,
                size = size
            )
        }
    },
    placeholder = placeholder
)

@Composable
fun ButtonIcon(
    @DrawableRes iconId: Int,
    contentColor: Color,
    iconBackground: Color,
    size: ButtonSize = ButtonSize.USUAL
) {
    // The icon box takes its side length from size.iconSize(), and RoundIcon gets the inner
    // padding chosen below.
    val iconSize = size.iconSize()
    val iconModifier = Modifier.size(iconSize)
    // This when is an expression, so it must cover every ButtonSize value; a new size needs a
    // padding here. For example, LARGE gives 8.dp padding inside the iconSize box.
    val iconModifierPadding = when (size) {
        ButtonSize.SMALL -> PaddingValues(4.dp)
        ButtonSize.USUAL -> PaddingValues(6.dp)
        ButtonSize.LARGE -> PaddingValues(8.dp)
    }

    RoundIcon(
        modifier = iconModifier,
        contentPadding = iconModifierPadding,
        iconId = iconId,
        iconColor = contentColor,
        iconBackground = iconBackground
    )
}

/**
 * Uses the button's textStyle but placeholderTextColor, and passes no isSingleLine, so placeholder
 * text keeps AppText's own line behaviour.
 */
@Composable
private fun ButtonPlaceholder(text: String, style: ButtonStyle) {
    AppText(
        text = text,
        style = style.textStyle,
        color = style.placeholderTextColor
    )
}

/**
 * Slot overload that every other AppButton ends in. The shadow is drawn by Modifier.shadow with
 * style.elevation and the theme's ambient and spot colours. Button's own elevation is pinned to
 * 0.dp so only that one shadow shows. clip = false keeps the shadow outside the shape.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String?,
    isSingleLine: Boolean = false,
    placeholder: (@Composable () -> Unit)?,
    onClick: () -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    isTrailingContentInTheEndOfButton: Boolean = false,
    style: ButtonStyle = LocalAppTheme.current.styles.button.outlined(
        isEnabled = enabled
    ),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    contentPaddings: PaddingValues? = null,
) {
    // disabledBackgroundColor equals style.background, so a disabled button keeps its background;
    // any disabled look has to come from the style passed in. contentPadding is zero, so inner
    // spacing comes only from contentPaddings.
    Button(
        onClick = onClick,
        modifier = modifier then Modifier.shadow(
            elevation = style.elevation,
            shape = style.shape,
            clip = false,
            ambientColor = LocalAppTheme.current.colors.shadow.ambient,
            spotColor = LocalAppTheme.current.colors.shadow.spot,
        ),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
        ),
        shape = style.shape,
        border = style.border,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = style.background,
            disabledBackgroundColor = style.background,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        // With a backgroundBrush, the brush fills the full width inside style.shape behind the
        // row. Without one, this is the empty Modifier. It is applied before contentPaddings, so
        // the brush also covers the padded area.
        val brushModifier = style.backgroundBrush?.let {
            Modifier.fillMaxWidth().background(it, style.shape)
        } ?: Modifier
        // Keyed on text, so any text change cross-fades the whole row, icons included, from the
        // old content to the new. For example, null to "Bob" fades the placeholder out while "Bob"
        // fades in.
        AnimatedContent(
            targetState = text,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "",
        ) { targetText ->
            Row(
                modifier = brushModifier
                    .then(contentModifier)
                    .fillMaxWidth()
                    .then(if (contentPaddings != null) Modifier.padding(contentPaddings) else Modifier),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = if (isTrailingContentInTheEndOfButton) Arrangement.SpaceBetween else horizontalArrangement,
            ) {
                // Children are leading slot, then text or placeholder, then trailing slot. When
                // isTrailingContentInTheEndOfButton is set, SpaceBetween replaces
                // horizontalArrangement and pushes the outer slots to the row's edges.
                leadingContent?.invoke()
                // Both null and "" show the placeholder, while " " counts as text. With a null
                // placeholder slot the middle stays empty.
                if (targetText.isNullOrEmpty()) {
                    placeholder?.invoke()
                } else {
                    // Real text uses textColor, unlike the placeholder, and honours isSingleLine.
                    AppText(
                        text = targetText,
                        style = style.textStyle,
                        color = style.textColor,
                        isSingleLine = isSingleLine,
                    )
                }
                trailingContent?.invoke()
            }
        }
    }
}

/**
 * placeholder has a default here, while the slot overload requires it, so calls that omit
 * placeholder resolve to this overload. The string is always wrapped in a non-null slot: a null
 * placeholder becomes ButtonPlaceholder with an empty string, drawn in the same style.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String?,
    isSingleLine: Boolean = false,
    placeholder: String? = null,
    onClick: () -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    isTrailingContentInTheEndOfButton: Boolean = false,
    style: ButtonStyle = LocalAppTheme.current.styles.button.outlined(
        isEnabled = enabled
    ),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    contentPaddings: PaddingValues? = null,
) = AppButton(
    modifier = modifier,
    contentModifier = contentModifier,
    text = text,
    isSingleLine = isSingleLine,
    style = style,
    enabled = enabled,
    onClick = onClick,
    interactionSource = interactionSource,
    leadingContent = leadingContent,
    trailingContent = trailingContent,
    isTrailingContentInTheEndOfButton = isTrailingContentInTheEndOfButton,
    horizontalArrangement = horizontalArrangement,
    placeholder = { ButtonPlaceholder(placeholder ?: "", style = style) },
    contentPaddings = contentPaddings
)

/**
 * Text variant of RoundButton. It forwards everything except text, color and textSize to the
 * content overload and draws the text inside a custom layout.
 */
@Composable
fun RoundButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(4.dp),
    textSize: TextUnit = 12.sp,
    text: String,
    color: Color = Color.White,
    background: Color = Color.Black,
    elevation: Dp = LocalAppTheme.current.sizes.elevation.roundButton,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    RoundButton(
        modifier = modifier,
        contentPadding = contentPadding,
        background = background,
        elevation = elevation,
        enabled = enabled,
        onClick = onClick
    ) {
        Box(
            // Reports swapped dimensions and recenters the measured text
            modifier = Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Text measured 40 wide and 14 tall reports 14x40 and is placed at x = -(20 - 7) =
                // -13, y = 13. Its centre then lands at (7, 20), the centre of the reported box.
                // Integer division can shift odd sizes by one pixel.
                layout(placeable.height, placeable.width) {
                    placeable.place(
                        x = -(placeable.width / 2 - placeable.height / 2),
                        y = (placeable.width / 2 - placeable.height / 2)
                    )
                }
            },
            contentAlignment = Alignment.TopStart
        ) {
            // TextAlign.Center centres lines within the text's own measured width; the layout
            // above positions the whole block.
            Text(
                text = text,
                modifier = Modifier,
                color = color,
                fontSize = textSize,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Icon variant of RoundButton. With the default Color.Unspecified tint, Icon draws the painter in
 * its own colours.
 */
@Composable
fun RoundButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(4.dp),
    @DrawableRes iconId: Int,
    iconColor: Color = Color.Unspecified,
    background: Color = Color.Black,
    contentDescription: String? = null,
    enabled: Boolean = true,
    elevation: Dp = LocalAppTheme.current.sizes.elevation.roundButton,
    onClick: () -> Unit = {}
) {
    RoundButton(
        modifier = modifier,
        contentPadding = contentPadding,
        background = background,
        elevation = elevation,
        enabled = enabled,
        onClick = onClick
    ) {
        // The painter is loaded from iconId on each composition through painterResource, and
        // contentDescription is passed straight through for accessibility.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = contentDescription,
            modifier = Modifier,
            tint = iconColor
        )
    }
}

/**
 * Base RoundButton that the text and icon variants delegate to. The caller's modifier comes first,
 * so a size set there bounds the circle; content is centred inside contentPadding.
 */
@Composable
fun RoundButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(4.dp),
    background: Color = Color.Black,
    elevation: Dp = LocalAppTheme.current.sizes.elevation.roundButton,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit = {},
    content: @Composable (() -> Unit)
) {
    // The shadow comes before the clip, so the circular shadow is not cut off. The clip then comes
    // before the background, so the fill is a circle.
    val elevatedRoundedModifier = Modifier
        .shadow(
            elevation = elevation,
            shape = CircleShape,
            clip = false,
            ambientColor = LocalAppTheme.current.colors.shadow.ambient,
            spotColor = LocalAppTheme.current.colors.shadow.spot
        )
        .clip(CircleShape)
        .background(background)
    // The caller's modifier comes first, so a size given there (48.dp in the previews) fixes the
    // circle's diameter before the shadow, clip and background apply.
    val updatedModifier = modifier then elevatedRoundedModifier
    // clickable comes after the clip, so its touch area is the circle's bounds. The ripple is
    // unbounded with a fixed 24.dp radius (12.dp * 2), whatever the button's size.
    Box(
        modifier = updatedModifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = 12.dp * 2),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The inner Box applies contentPadding around the content. The outer Alignment.Center then
        // centres the padded block inside the circle.
        Box(
            modifier = Modifier
                .padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

/**
 * Shows the icon variant at 48.dp with a white-tinted pencil on the default black circle.
 */
@Composable
@PreviewLightDark
fun PreviewRoundButtonWithIcon() = PreviewTheme {
    RoundButton(
        modifier = Modifier.size(48.dp),
        iconId = R.drawable.icon_edit_pencil_indicator,
        iconColor = Color.White,
    )
}

/**
 * With empty content, only the shadowed black circle is drawn.
 */
@Composable
@PreviewLightDark
fun PreviewRoundButton() = PreviewTheme {
    RoundButton(
        modifier = Modifier.size(48.dp)
    ) {}
}

/**
 * Shows the text variant at 48.dp, with "Send" at 12.sp laid out by the swapped-size layout.
 */
@Composable
@PreviewLightDark
fun PreviewRoundButtonWithText() = PreviewTheme {
    RoundButton(
        modifier = Modifier.size(48.dp),
        text = "Send",
        textSize = 12.sp
    )
}

/**
 * text is non-empty, so the "Placeholder" string is never shown here.
 */
@Composable
@Preview
private fun OutlinedButton1Preview() = PreviewTheme {
    AppButton(
        modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
        text = "ButtonText",
        placeholder = "Placeholder",
        isTrailingContentInTheEndOfButton = false,
        onClick = {},
    )
}

/**
 * Three samples: a leading icon with the default Center arrangement, both icons spaced 8.dp apart,
 * and a leading icon spaced 8.dp from the text.
 */
@Composable
@Preview
private fun OutlinedButton2Preview() = PreviewTheme {
    Column(modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),) {
        AppButton(
            text = "ButtonText",
            onClick = {},
            leadingIconId = R.drawable.icon_edit_pencil_indicator,
        )
        Spacer(modifier = Modifier.height(12.dp))
        AppButton(
            text = "ButtonText",
            onClick = {},
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.CenterHorizontally
            ),
            leadingIconId = R.drawable.icon_edit_pencil_indicator,
            trailingIconId = R.drawable.icon_edit_pencil_indicator,
        )
        Spacer(modifier = Modifier.height(12.dp))
        AppButton(
            text = "ButtonText",
            onClick = {},
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.CenterHorizontally
            ),
            leadingIconId = R.drawable.icon_edit_pencil_indicator,
        )
    }
}
