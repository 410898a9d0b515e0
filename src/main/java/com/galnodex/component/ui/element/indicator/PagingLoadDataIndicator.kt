/*
 * Shows a circular progress indicator on a shadowed circular surface inside a column. The caller
 * chooses the column's horizontal alignment, while padding, elevation and shadow colours come from
 * the current app theme. A private preview renders it inside the preview theme.
 */
package com.galnodex.component.ui.element.indicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.preview.PreviewTheme

/**
 * The caller's modifier styles only the outer column; the surface keeps its own theme-driven
 * modifier chain.
 */
@Composable
fun PagingLoadDataIndicator(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = horizontalAlignment
    ) {
        // Padding comes before shadow, so the theme padding stays as a margin outside the shadowed
        // circle.
        Surface(
            modifier = Modifier
                .padding(LocalAppTheme.current.paddings.loadDataIndicator.values())
                .shadow(
                    elevation = LocalAppTheme.current.sizes.elevation.circularIndicator,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = LocalAppTheme.current.colors.shadow.ambient,
                    spotColor = LocalAppTheme.current.colors.shadow.spot
                ),
            shape = CircleShape
        ) {
            AppCircularProgressIndicator()
        }
    }
}

@Composable
private fun PagingLoadDataIndicatorPreview() = PreviewTheme {
    PagingLoadDataIndicator()
}
