/*
 * Constrains a composable to the full parent width and to the vertical gap between the parent top
 * and the top edge of the given footer reference.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint that fills the space between the parent top and the footer.
 */
internal class DataContentAboveFooter(
    private val footerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        linkTo(parent.start, parent.end)
        linkTo(parent.top, footerRef.top)

        // Both sizes follow the links above, so the content stretches to fill that gap rather than
        // sizing to its content.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
