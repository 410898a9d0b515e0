/*
 * Constrains a layout child to fill the space from the parent's top down to the top of the given
 * reference, across the full parent width.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RepairListFooterConstraints(
    private val footerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(start = parent.start, end = parent.end)
            // As the referenced element gets taller, this child gets shorter.
            linkTo(top = parent.top, bottom = footerRef.top)

            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
