package com.galnodex.component.theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

internal object ComponentThemeShapes {

    /**
     * roundCornerChipShape's 100 percent is clamped to half the shorter side, which gives a pill; at 56dp
     * tall the radius is 28dp. snackbar rounds only its top corners, and its bottom corners stay
     * square.
     */
    val all = ComponentShapes(
        roundButton = RoundedCornerShape(size = 36.dp),
        bottomSheet = RoundedCornerShape(size = 28.dp),
        roundCornerChipShape = RoundedCornerShape(percent = 100),
        snackbar = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp
        ),
        card = RoundedCornerShape(size = 28.dp),
        large = RoundedCornerShape(size = 28.dp),
        button = RoundedCornerShape(size = 28.dp),
        floatingIndicator = RoundedCornerShape(size = 32.dp),
        field = RoundedCornerShape(corner = CornerSize(8.dp)),
        medium = RoundedCornerShape(corner = CornerSize(16.dp)),
        roundCornerShape = RoundedCornerShape(corner = CornerSize(32.dp)),
        revealSwipe = RoundedCornerShape(size = 24.dp),
        chip = RoundedCornerShape(size = 18.dp),
        small = RoundedCornerShape(size = 24.dp)
    )

}
