package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Fills the space between the top of the parent and the top of the footer.
 */
internal class StepFooterConstraint(private val footerRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * Being a (ConstrainScope) -> Unit, an instance can be passed directly wherever a constraint
     * block is expected.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            linkTo(start = parent.start, end = parent.end)
            // The bottom edge is tied to the footer's top, not the parent's, so this view ends
            // where the footer begins.
            linkTo(top = parent.top, bottom = footerRef.top)
            width = Dimension.fillToConstraints
            // fillToConstraints makes the height exactly the gap between the parent top and the
            // footer top, so it shrinks as the footer grows.
            height = Dimension.fillToConstraints
        }
    }
}
