/*
 * Chip composables built in layers. The icon-id overload of AppChip turns drawable ids into
 * ChipIcon slot lambdas and forwards them to the slot-based AppChip. That overload cross-fades on
 * text changes, draws a shadowed Surface from the ChipStyle, and hands every argument on to
 * AppChipContent. CaptionChip reuses the slot-based overload with a custom content row instead of
 * text. The two previews render the style variants.
 */
package com.galnodex.component.ui.element.chip

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.icon.RoundIcon
import com.galnodex.component.ui.element.text.SmallText

/**
 * A null icon id produces a null slot rather than an empty lambda, so no icon is passed on.
 * Passing leadingIcon and trailingIcon makes the call below resolve to the slot-based overload.
 */
@Composable
fun AppChip(
    modifier: Modifier = Modifier,
    text: String? = null,
    placeholder: String? = null,
    style: ChipStyle = LocalAppTheme.current.styles.chip.default(),
    textAlign: TextAlign = TextAlign.Start,
    isSingleLine: Boolean = false,
    @DrawableRes leadingIconId: Int? = null,
    @DrawableRes trailingIconId: Int? = null,
    onClick: (() -> Unit)? = null,
    isClickable: Boolean = true,
) {
    AppChip(
        modifier = modifier,
        text = text,
        placeholder = placeholder,
        style = style,
        textAlign = textAlign,
        onClick = onClick,
        isClickable = isClickable,
        isSingleLine = isSingleLine,
        leadingIcon = leadingIconId?.let { iconId ->
            {
                // Tint, background and size all come from the one style, so leading and trailing
                // icons differ only in drawable.
                ChipIcon(
                    iconId = iconId,
                    tint = style.iconColor,
                    background = style.iconBackground,
                    size = style.iconSize,
                )
            }
        },
        trailingIcon = trailingIconId?.let { iconId ->
            {
                ChipIcon(
                    iconId = iconId,
                    tint = style.iconColor,
                    background = style.iconBackground,
                    size = style.iconSize,
                )
            }
        },
    )
}

/**
 * The size becomes a Modifier.size on RoundIcon, so a 24 dp style.iconSize yields a 24 dp square
 * icon.
 */
@Composable
internal fun ChipIcon(
    @DrawableRes iconId: Int,
    tint: Color,
    background: Color,
    size: Dp,
) {
    RoundIcon(
        modifier = Modifier.size(size),
        iconId = iconId,
        iconColor = tint,
        iconBackground = background,
    )
}

// Base chip layout shared by the text and caption variants.
@Composable
fun AppChip(
    modifier: Modifier = Modifier,
    text: String? = null,
    placeholder: String? = null,
    style: ChipStyle = LocalAppTheme.current.styles.chip.default(),
    textAlign: TextAlign = TextAlign.Start,
    onClick: (() -> Unit)? = null,
    isClickable: Boolean = true,
    isSingleLine: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null
) {
    // Only text is the target state, so only a change of text triggers the fade. Changing the
    // style or icons recomposes in place. The lambda parameter shadows the outer text, so the
    // outgoing chip keeps its old text while it fades out. The caller's modifier sits on
    // AnimatedContent, not on the Surface. The shadow is drawn by Modifier.shadow with clip off
    // and the style's ambient and spot colours. The Surface elevation is zero, so no second shadow
    // is added.
    AnimatedContent(
        targetState = text,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = ""
    ) { text ->
        Surface(
            modifier = Modifier.shadow(
                elevation = style.elevation,
                shape = style.shape,
                clip = false,
                ambientColor = style.shadowColor.ambient,
                spotColor = style.shadowColor.spot
            ),
            shape = style.shape,
            color = style.background,
            border = style.border,
            elevation = 0.dp,
        ) {
            // orEmpty turns a null text into an empty string, so AppChipContent always receives
            // non-null text. The placeholder is passed separately, still nullable.
            AppChipContent(
                onClick = onClick,
                isClickable = isClickable,
                style = style,
                content = content,
                animatedText = text.orEmpty(),
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                isSingleLine = isSingleLine,
                textAlign = textAlign,
                trailingIcon = trailingIcon
            )
        }
    }
}

/**
 * Caption and text go into the content slot, not the text parameter. The base chip's animated text
 * therefore stays null, and edits to either string recompose without a cross-fade. The default
 * style comes from the caption() variant rather than default().
 */
@Composable
fun CaptionChip(
    modifier: Modifier = Modifier,
    caption: String,
    text: String,
    style: ChipStyle = LocalAppTheme.current.styles.chip.caption(),
    onClick: (() -> Unit)? = null,
    isClickable: Boolean = true,
    isSingleLine: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    AppChip(
        modifier = modifier,
        style = style,
        onClick = onClick,
        isClickable = isClickable,
        isSingleLine = isSingleLine,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        content = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The caption uses the secondary colour and the value the primary colour. Top
                // alignment keeps a wrapped value level with the caption's first line.
                SmallText(
                    text = caption,
                    color = style.textSecondaryColor,
                )
                // A fixed 16 dp gap separates caption from value, whatever the style.
                Spacer(modifier = Modifier.width(16.dp))
                SmallText(
                    text = text,
                    color = style.textPrimaryColor,
                )
            }
        }
    )
}

/**
 * Mixes variants in a column: a trailing icon, a checked clickable chip, a dark chip with a
 * leading icon, and a caption chip.
 */
@Composable
@Preview
private fun ChipsAddsPreview() {
    PreviewTheme {
        val chipStyles = LocalAppTheme.current.styles.chip
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            AppChip(
                text = "Primary Chip",
                style = chipStyles.default(),
                trailingIconId = R.drawable.ic_settings
            )
            // The empty onClick still supplies a click handler, unlike the first chip, which
            // passes none.
            AppChip(
                leadingIconId = R.drawable.ic_settings,
                text = "Active Chip",
                style = chipStyles.checkable(isChecked = true),
                onClick = {}
            )
            AppChip(
                text = "Filled With Icon",
                style = chipStyles.darkApp(),
                leadingIconId = R.drawable.ic_filter_24
            )
            CaptionChip(
                caption = "Caption:",
                text = "This is the caption",
                onClick = {}
            )
        }
    }
}

/**
 * Shows each style side by side with the same label and icon, so only the style differs.
 */
@Composable
@Preview
private fun ChipsPreview() {
    PreviewTheme {
        val chipStyles = LocalAppTheme.current.styles.chip
        // The remembered scroll state keeps the row's scroll position across recompositions of the
        // preview.
        val horizontalScrollState = rememberScrollState()
        Row(
            modifier = Modifier.horizontalScroll(horizontalScrollState),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // With no style given, the parameter default default() applies, so this chip matches
            // the next one.
            AppChip(
                text = "Default",
                leadingIconId = R.drawable.ic_settings
            )
            AppChip(
                text = "Default",
                leadingIconId = R.drawable.ic_settings,
                style = chipStyles.default()
            )
            AppChip(
                text = "Default",
                leadingIconId = R.drawable.ic_settings,
                style = chipStyles.checkable(isChecked = true)
            )
            AppChip(
                text = "Default",
                leadingIconId = R.drawable.ic_settings,
                style = chipStyles.outlined()
            )
            AppChip(
                text = "Default",
                leadingIconId = R.drawable.ic_settings,
                style = chipStyles.darkApp()
            )
            // The unchecked checkable style, for comparison with the checked one three chips
            // earlier.
            AppChip(
                text = "Default",
                leadingIconId = R.drawable.ic_settings,
                style = chipStyles.checkable(isChecked = false)
            )
            AppChip(
                text = "Default",
                leadingIconId = R.drawable.ic_settings,
                style = chipStyles.gray()
            )
        }
    }
}
