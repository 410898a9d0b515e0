package com.galnodex.component.ui.element.chip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import com.galnodex.component.ui.element.text.AppText
import androidx.constraintlayout.compose.Dimension

/**
 * Chip content with click handling and layout.
 *
 * @param onClick Optional click action.
 * @param isClickable Controls click availability.
 * @param style Style configuration for colors, shape, paddings and text style.
 * @param leadingIcon Optional leading icon.
 * @param content Optional content that replaces the text.
 * @param animatedText Text shown in the chip.
 * @param placeholder Optional secondary text.
 * @param isSingleLine Whether text must be one line.
 * @param textAlign Text alignment.
 * @param trailingIcon Optional trailing icon.
 */
@Composable
@Suppress("ktlint:standard:function-signature")
internal fun AppChipContent(
    onClick: (() -> Unit)?,
    isClickable: Boolean,
    style: ChipStyle,
    leadingIcon: (@Composable () -> Unit)?,
    content: (@Composable () -> Unit)?,
    animatedText: String,
    placeholder: String?,
    isSingleLine: Boolean,
    textAlign: TextAlign,
    trailingIcon: (@Composable () -> Unit)?,
) {
    // Clickable comes before padding, so the padded area also takes taps. Clicks are enabled only
    // when onClick is non-null and isClickable is true; otherwise the invoke is never reached.
    ConstraintLayout(
        modifier =
            Modifier
                .clickable(
                    enabled = onClick != null && isClickable,
                    onClick = { onClick?.invoke() },
                ).wrapContentWidth()
                .padding(style.paddings),
    ) {
        // All three refs are always created. A ref whose composable is skipped stays unconstrained
        // and is only linked to when the matching icon is non-null.
        val (leadingIconRef, textRef, trailingIconRef) = createRefs()

        if (leadingIcon != null) {
            Box(
                modifier =
                    Modifier
                        .constrainAs(leadingIconRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                            centerVerticallyTo(parent)
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                        }.wrapContentSize(),
            ) {
                leadingIcon()
            }
        }

        // When content is given, it replaces the text entirely. animatedText, placeholder,
        // isSingleLine and textAlign are then unused.
        if (content != null) {
            Box(
                modifier =
                    Modifier.constrainAs(textRef) {
                        top.linkTo(parent.top)
                        // The text starts at the leading icon's end only when that icon exists.
                        // Otherwise it starts at the parent's edge, so no space is left for an
                        // absent icon.
                        start.linkTo(if (leadingIcon != null) leadingIconRef.end else parent.start)
                        end.linkTo(if (trailingIcon != null) trailingIconRef.start else parent.end)
                        bottom.linkTo(parent.bottom)
                        centerVerticallyTo(parent)
                        width = Dimension.preferredWrapContent
                    },
                contentAlignment = Alignment.Center,
            ) {
                content()
            }
        } else {
            AppText(
                modifier =
                    Modifier.constrainAs(textRef) {
                        top.linkTo(parent.top)
                        start.linkTo(if (leadingIcon != null) leadingIconRef.end else parent.start)
                        end.linkTo(if (trailingIcon != null) trailingIconRef.start else parent.end)
                        bottom.linkTo(parent.bottom)
                        centerVerticallyTo(parent)
                        // preferredWrapContent takes the text's own width, bounded by the space
                        // between the icons. A long single-line text then ellipsizes instead of
                        // running under the trailing icon.
                        width = Dimension.preferredWrapContent
                    },
                text = animatedText,
                style = style.textStyle,
                placeholder = placeholder,
                isSingleLine = isSingleLine,
                textAlign = textAlign,
                color = style.textPrimaryColor,
                placeholderColor = style.placeholderTextColor,
                overflow = TextOverflow.Ellipsis,
            )
        }

        if (trailingIcon != null) {
            Box(
                modifier =
                    Modifier
                        .constrainAs(trailingIconRef) {
                            top.linkTo(parent.top)
                            // The trailing icon is pinned to the parent's end at its own wrapped
                            // size. The text's end anchor follows its start edge.
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            centerVerticallyTo(parent)
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                        }.wrapContentSize(),
            ) {
                trailingIcon()
            }
        }
    }
}
