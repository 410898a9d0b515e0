/*
 * Renders a 24 dp RoundButton with the back-arrow drawable. Its icon and background colours are
 * fixed ARGB literals rather than theme values, and its click callback does nothing.
 */
package com.galnodex.component.ui.element.button

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.R

@Composable
private fun RoundBackButtonSample() {
    RoundButton(
        modifier = Modifier.size(24.dp),
        iconId = R.drawable.ic_arrow_back,
        iconColor = Color(0xFF000000),
        background = Color(0xAAFFFFFF),
        onClick = RoundBackButtonSampleClick,
    )
}
