package com.galnodex.component.ui.element.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.galnodex.component.theme.LocalAppTheme

/**
 * Both colors come from LocalAppTheme.current, so the button follows the active theme.
 */
@Composable
internal fun QuestionRoundButtonSample() {
    RoundButton(
        background = LocalAppTheme.current.colors.material.secondaryVariant,
        text = "?",
        textSize = 12.sp,
        color = LocalAppTheme.current.colors.hint,
        onClick = {}
    )
}
