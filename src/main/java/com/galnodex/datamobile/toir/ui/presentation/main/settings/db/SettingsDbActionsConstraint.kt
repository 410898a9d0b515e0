/*
 * Builds a ConstraintLayout block that sizes the element to its content and centers it between the
 * parent's start, top and end and the top of actionsRef.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal fun SettingsDbActionsConstraint(
    actionsRef: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    width = Dimension.wrapContent
    height = Dimension.wrapContent
    linkTo(
        start = parent.start,
        top = parent.top,
        end = parent.end,
        bottom = actionsRef.top
    )
}
