/*
 * Provides two themed layout pieces. One is a fixed-height gap whose height comes from the current
 * app theme. The other is a horizontal divider line in the theme's divider colour, with adjustable
 * thickness and padding.
 */
package com.galnodex.component.ui.element.divider

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.localAppTheme

@Composable
fun TitleSpacer() {
    Spacer(modifier = Modifier.height(localAppTheme.current.sizes.titleSpace))
}

@Composable
fun LineDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    paddingValues: PaddingValues = PaddingValues(top = 4.dp, bottom = 4.dp),
) {
    // The padding is chained onto the caller's modifier, so it is applied after any modifiers the
    // caller passed in.
    Divider(
        modifier = modifier.padding(paddingValues),
        color = localAppTheme.current.colors.divider,
        thickness = thickness,
    )
}
