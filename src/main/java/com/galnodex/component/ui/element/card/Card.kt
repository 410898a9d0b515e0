/*
 * Builds themed Material cards whose shadow comes from the theme's elevation and shadow colors.
 * AppCard picks between a plain and a clickable Material Card, and routes clicks through a
 * remembered SingleEventHandler. CardListItem only swaps in the theme's list-item defaults and
 * delegates to AppCard. AppCardBox is a separate padded layout for the content placed inside such
 * a card. The file-level opt-in is needed because the clickable Card overload is experimental
 * Material API.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.galnodex.component.ui.element.card

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ShadowColor
import com.galnodex.component.utils.SingleEventHandler

/**
 * enabled defaults to whether onClick is set, so passing a handler is enough to make the card
 * clickable.
 */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = onClick != null,
    backgroundColor: Color = AppTheme.colors.card.primary,
    shape: Shape = RoundedCornerShape(AppTheme.sizes.corner.card),
    elevation: Dp = AppTheme.sizes.elevation.card,
    shadowColor: ShadowColor = AppTheme.colors.card.shadowColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // Debounces repeated clicks within 300 ms
    val handler = remember { SingleEventHandler(300L) }
    // With no onClick, the non-clickable Card overload is used, so enabled and interactionSource
    // have no effect here.
    if (onClick == null) {
        // The shadow is drawn by Modifier.shadow with clip = false so it spills outside the shape.
        // Card elevation is 0 dp so Material does not draw a second shadow.
        Card(
            modifier = modifier.shadow(
                elevation = elevation,
                shape = shape,
                clip = false,
                ambientColor = shadowColor.ambient,
                spotColor = shadowColor.spot,
            ),
            shape = shape,
            backgroundColor = backgroundColor,
            border = null,
            elevation = 0.dp,
        ) { content() }
    } else {
        // Each click goes through handler.processEvent rather than calling onClick directly.
        Card(
            modifier = modifier.shadow(
                elevation = elevation,
                shape = shape,
                clip = false,
                ambientColor = shadowColor.ambient,
                spotColor = shadowColor.spot,
            ),
            shape = shape,
            backgroundColor = backgroundColor,
            onClick = { handler.processEvent { onClick() } },
            enabled = enabled,
            border = null,
            elevation = 0.dp,
            interactionSource = interactionSource,
        ) { content() }
    }
}

@Composable
fun CardListItem(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = onClick != null,
    backgroundColor: Color = AppTheme.colors.cardListItem.primary,
    shape: Shape = RoundedCornerShape(AppTheme.sizes.corner.cardListItem),
    elevation: Dp = AppTheme.sizes.elevation.cardListItem,
    shadowColor: ShadowColor = AppTheme.colors.cardListItem.shadowColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // enabled is already resolved from CardListItem's own onClick, so the default behaves as it
    // does in AppCard.
    AppCard(
        modifier = modifier,
        onClick = onClick,
        shape = shape,
        enabled = enabled,
        backgroundColor = backgroundColor,
        elevation = elevation,
        shadowColor = shadowColor,
        interactionSource = interactionSource,
        content = content,
    )
}

@Composable
fun AppCardBox(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    contentVerticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding comes from the theme's card-content values and is applied outside the alignment.
    Box(
        modifier = modifier.padding(AppTheme.paddings.cardContent.values()),
        contentAlignment = contentAlignment,
    ) {
        // The Column takes no size modifier and wraps its content. contentAlignment moves the
        // whole column inside the Box, while the children always align to Start.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = contentVerticalArrangement,
            content = content,
        )
    }
}
