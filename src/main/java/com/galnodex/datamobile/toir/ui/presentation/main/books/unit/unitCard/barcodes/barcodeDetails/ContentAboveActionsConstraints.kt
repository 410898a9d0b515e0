/*
 * Constraint block that places content above a given actions reference, giving it all the vertical
 * space left between the parent's top and that reference.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the content between the top of the parent and the actions block.
class ContentAboveActionsConstraints(
    private val actionsRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        // The reference must come from the same ConstraintLayout, and linking to its top keeps the
        // content from overlapping the actions.
        constrainScope.bottom.linkTo(actionsRef.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.width = Dimension.wrapContent
        // Height fills the gap between the two vertical links, while the width wraps the content
        // and is centred because both sides are linked.
        constrainScope.height = Dimension.fillToConstraints
    }
}
