/*
 * Adds app-specific spacing values to the shared ComponentPaddings as extension getters, and each
 * getter builds its value anew on every read.
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.ComponentPaddings
import com.galnodex.component.theme.PaddingDpValues

/**
 * Uniform 8 dp on all four sides.
 */
val ComponentPaddings.toolbarActionsContent: PaddingDpValues
    get() = PaddingDpValues(
        8.dp,
        8.dp,
        8.dp,
        8.dp
    )

val ComponentPaddings.welcomeContentTop: Dp
    get() = 24.dp

val ComponentPaddings.loginContentSide: Dp
    get() = 16.dp
