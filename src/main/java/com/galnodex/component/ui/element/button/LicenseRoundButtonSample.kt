/*
 * Shows a 38 dp round button with the white license icon, an unspecified background color and a
 * click handler that does nothing.
 */
package com.galnodex.component.ui.element.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.R

/**
 * Internal visibility keeps this sample callable only within its own module.
 */
@Composable
internal fun LicenseRoundButtonSample() {
    RoundButton(
        modifier = Modifier.size(38.dp),
        contentPadding = PaddingValues(8.dp),
        background = Color.Unspecified,
        iconId = R.drawable.icon_login_license,
        iconColor = Color.White,
    ) {}
}
