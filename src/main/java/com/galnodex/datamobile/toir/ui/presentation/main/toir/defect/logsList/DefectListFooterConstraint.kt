/*
 * Pins a ConstraintLayout child to the parent bottom across its full width, with its height sized
 * to its content.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object DefectListFooterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(constrainAs.parent.start, constrainAs.parent.end)
        // Only the bottom edge is linked, so the footer grows upward from the parent's bottom.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.wrapContent
    }
}
