package com.galnodex.component.ui.element.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.chip.AppChip

/**
 * Base text of the kit: body1 in the primary text colour. An empty text shows the placeholder, if
 * one is given, in placeholderColor.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTheme.current.typography.body1,
    color: Color = LocalAppTheme.current.colors.text.primary,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    isSingleLine: Boolean = false,
    placeholder: String? = null,
    placeholderColor: Color = LocalAppTheme.current.colors.hint,
) {
    val showPlaceholder = text.isEmpty() && placeholder != null
    Text(
        text = if (showPlaceholder) placeholder.orEmpty() else text,
        modifier = modifier,
        style = style,
        color = if (showPlaceholder) placeholderColor else color,
        textAlign = textAlign,
        maxLines = if (isSingleLine) 1 else maxLines,
        overflow = overflow,
    )
}

/**
 * Base text in the colour of a [TextVariant].
 */
@Composable
fun AppText(
    text: String,
    variant: TextVariant,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTheme.current.typography.body1,
) {
    AppText(text = text, modifier = modifier, style = style, color = variant.color)
}

/**
 * Title: h4 in the primary text colour.
 */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalAppTheme.current.colors.text.primary,
    style: TextStyle = LocalAppTheme.current.typography.h4,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
        fontSize = fontSize,
        textAlign = textAlign,
        maxLines = maxLines,
        softWrap = softWrap,
        overflow = overflow,
    )
}

/**
 * Hint: h5 in the hint colour.
 */
@Composable
fun HintText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTheme.current.typography.h5,
) {
    Text(
        text = text,
        modifier = modifier,
        style = style,
        color = LocalAppTheme.current.colors.hint,
    )
}

/**
 * Small hint: body2 in the hint colour.
 */
@Composable
fun HintSmallText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalAppTheme.current.colors.hint,
    style: TextStyle = LocalAppTheme.current.typography.body2,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
    )
}

/**
 * Small text: body2 in the primary text colour.
 */
@Composable
fun SmallText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalAppTheme.current.colors.text.primary,
    textAlign: TextAlign? = null,
    decoration: TextDecoration? = null,
) {
    SmallText(
        text = AnnotatedString(text),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        decoration = decoration,
    )
}

@Composable
fun SmallText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = LocalAppTheme.current.colors.text.primary,
    textAlign: TextAlign? = null,
    decoration: TextDecoration? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = LocalAppTheme.current.typography.body2,
        textAlign = textAlign,
        textDecoration = decoration,
    )
}

/**
 * Small caption: subtitle2 in the caption colour.
 */
@Composable
fun CaptionSmallText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        style = LocalAppTheme.current.typography.subtitle2,
        color = LocalAppTheme.current.colors.caption,
    )
}

/**
 * Caption in the hint colour cut to three lines; a tap shows the whole text and another tap cuts
 * it again.
 */
@Composable
fun CaptionExpandText(
    text: String,
    modifier: Modifier = Modifier,
) {
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.clickable { isExpanded = !isExpanded },
        style = LocalAppTheme.current.typography.body2,
        color = LocalAppTheme.current.colors.hint,
        maxLines = if (isExpanded) Int.MAX_VALUE else 3,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Title in hint colour above its value in the primary colour.
 */
@Composable
fun TitleSubtitleView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        HintSmallText(text = title)
        AppText(text = subtitle, modifier = Modifier.padding(top = 2.dp))
    }
}

/**
 * The text, then each value as a chip below it.
 */
@Composable
fun TextWithChips(
    text: String,
    values: List<String>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        AppText(text = text)
        FlowRow(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            values.forEach { value -> AppChip(text = value) }
        }
    }
}

/**
 * Text of a toolbar menu item; the whole item is clickable.
 */
@Composable
fun ToolbarMenuItemText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppText(
        text = text,
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

@Composable
fun TitleTextWithHint(
    text: String,
    modifier: Modifier = Modifier,
    showHint: Boolean = false,
    onHintClick: (() -> Unit)? = null,
) {
    TextWithHint(modifier, showHint, onHintClick) { TitleText(text = text) }
}

@Composable
fun HintTextWithHint(
    text: String,
    modifier: Modifier = Modifier,
    showHint: Boolean = false,
    onHintClick: (() -> Unit)? = null,
) {
    TextWithHint(modifier, showHint, onHintClick) { HintText(text = text) }
}

@Composable
fun CaptionTextWithHint(
    text: String,
    modifier: Modifier = Modifier,
    showHint: Boolean = false,
    onHintClick: (() -> Unit)? = null,
) {
    TextWithHint(modifier, showHint, onHintClick) {
        Text(
            text = text,
            style = LocalAppTheme.current.typography.caption,
            color = LocalAppTheme.current.colors.caption,
        )
    }
}

/**
 * The text with a hint mark after it when showHint is set; tapping the mark calls onHintClick.
 */
@Composable
private fun TextWithHint(
    modifier: Modifier,
    showHint: Boolean,
    onHintClick: (() -> Unit)?,
    text: @Composable () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        text()
        if (showHint) {
            Icon(
                painter = painterResource(R.drawable.icon_circle_exclamation_mark),
                contentDescription = null,
                tint = LocalAppTheme.current.colors.hint,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp)
                    .clickable(enabled = onHintClick != null) { onHintClick?.invoke() },
            )
        }
    }
}
