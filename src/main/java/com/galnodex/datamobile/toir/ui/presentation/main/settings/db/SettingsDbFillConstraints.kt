/*
 * Shared constraint block that pins an element to the parent's bottom, start and end, stretching
 * the width to those links while the height wraps its content.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val SettingsDbFillConstraints: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
    height = Dimension.preferredWrapContent
}
