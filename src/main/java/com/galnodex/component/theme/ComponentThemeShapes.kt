package com.galnodex.component.theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

internal object ComponentThemeShapes {

    /**
     * sliderHeader's 100 percent is clamped to half the shorter side, which gives a pill; at 56dp
     * tall the radius is 28dp. toolbox rounds only its top corners, and its bottom corners stay
     * square.
     */
    val all = ComponentShapes(
        scanner = RoundedCornerShape(size = 36.dp),
        bottomSheet = RoundedCornerShape(size = 28.dp),
        sliderHeader = RoundedCornerShape(percent = 100),
        toolbox = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp
        ),
        container = RoundedCornerShape(size = 28.dp),
        outlinedContainer = RoundedCornerShape(size = 28.dp),
        filledStroke = RoundedCornerShape(size = 28.dp),
        dialog = RoundedCornerShape(size = 32.dp),
        textField = RoundedCornerShape(corner = CornerSize(8.dp)),
        dropdownTextField = RoundedCornerShape(corner = CornerSize(16.dp)),
        searchTextField = RoundedCornerShape(corner = CornerSize(32.dp)),
        sheet = RoundedCornerShape(size = 24.dp),
        link = RoundedCornerShape(size = 18.dp),
        slider = RoundedCornerShape(size = 24.dp)
    )

}
