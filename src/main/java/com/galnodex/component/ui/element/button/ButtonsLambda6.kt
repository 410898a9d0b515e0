package com.galnodex.component.ui.element.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.galnodex.component.theme.localAppTheme

/**
 * Both colors come from localAppTheme.current, so the button follows the active theme.
 */
@Composable
internal fun ButtonsLambda6() {
    RoundButton(
        backgroundColor = localAppTheme.current.colors.material.secondaryVariant,
        text = "?",
        textSize = 12.sp,
        textColor = localAppTheme.current.colors.hint,
        onClick = {}
    )
}
