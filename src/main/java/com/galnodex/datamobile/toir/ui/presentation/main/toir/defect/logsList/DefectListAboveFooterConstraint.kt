/*
 * Lays out a ConstraintLayout child so it fills the full width and the height between the parent
 * top and the given footer's top.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DefectListAboveFooterConstraint(
    private val footerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(constrainAs.parent.start, constrainAs.parent.end)
        // The bottom is anchored to footerRef.top, so this area shrinks as the footer grows and
        // never overlaps it.
        constrainAs.linkTo(constrainAs.parent.top, footerRef.top)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
