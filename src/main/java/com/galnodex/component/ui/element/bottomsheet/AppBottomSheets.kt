/*
 * Renders a themed card for bottom-sheet content: a Surface takes its shape, color and elevation
 * from LocalAppTheme, and a Column inside stacks an optional centered handle bar above a padded,
 * full-width box that holds the caller's content. The hasTopSpace flag controls two linked
 * choices: it shows the handle and drops the card's top padding, so the gap above the content
 * comes from one source or the other. Two previews render the card with the handle shown.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.preview.PreviewTheme

/**
 * Компонент содержит карточку контента с отступами и помещается внутрь основного bottomSheet.
 * При hasTopSpace сверху отображается линия-хедлайн.
 */
@Composable
internal fun BottomSheetContent(
    modifier: Modifier = Modifier,
    hasTopSpace: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The theme is read once and reused below for shape, colors, elevation, corner radius and card
    // paddings.
    val theme = LocalAppTheme.current

    Surface(
        modifier = modifier,
        shape = theme.shapes.bottomSheet,
        color = theme.colors.bottomSheet.background,
        elevation = theme.sizes.elevation.bottomSheet,
    ) {
        // The 4dp top inset applies in both modes, above either the handle or the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
        ) {
            if (hasTopSpace) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Clip comes before background so the headerLine color fills only the rounded
                    // 72 by 8 dp bar; the surrounding Box adds 12dp above and 8dp below it.
                    Spacer(
                        modifier = Modifier
                            .clip(RoundedCornerShape(theme.sizes.corner.bottomSheet))
                            .background(theme.colors.bottomSheet.headerLine)
                            .width(72.dp)
                            .height(8.dp)
                    )
                }
            }

            // With the handle, the top padding is 0dp because the handle box already spaces the
            // content; without it, bottomSheetCard.top is used. imePadding keeps the content clear
            // of an open keyboard.
            Box(
                modifier = Modifier
                    .padding(
                        PaddingValues(
                            top = if (hasTopSpace) 0.dp else theme.paddings.bottomSheetCard.top,
                            bottom = theme.paddings.bottomSheetCard.bottom
                        )
                    )
                    .fillMaxWidth()
                    .imePadding(),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    }
}

@Preview
@Composable
private fun AppBottomSheetPreview() = PreviewTheme {
    BottomSheetContent(
        modifier = Modifier.padding(16.dp),
        hasTopSpace = true
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(text = "Lorem ipsum")
        }
    }
}

@Preview
@Composable
private fun AppBottomSheetCancelablePreview() = PreviewTheme {
    BottomSheetContent(
        modifier = Modifier.padding(16.dp),
        hasTopSpace = true
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(text = "Lorem ipsum")
        }
    }
}
