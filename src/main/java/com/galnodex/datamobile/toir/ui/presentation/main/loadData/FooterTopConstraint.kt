/*
 * Constraint lambda that places a composable across the parent's full width, in the space from the
 * parent's top down to the top of the given footer reference.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FooterTopConstraint(
    private val footerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val constrainedFooterRef = footerRef.top
        constrainAs.apply {
            linkTo(start = parent.start, end = parent.end)
            linkTo(top = parent.top, bottom = constrainedFooterRef)
            this.width = Dimension.fillToConstraints
            // The height is the distance between the parent's top and the footer's top, not the
            // content's size.
            this.height = Dimension.fillToConstraints
        }
    }
}
