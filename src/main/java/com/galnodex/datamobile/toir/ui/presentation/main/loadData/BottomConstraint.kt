/*
 * Constraint lambda that pins a composable to the bottom of its ConstraintLayout parent, at full
 * width and content height.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            linkTo(start = parent.start, end = parent.end)
            this.bottom.linkTo(parent.bottom)
            // fillToConstraints makes the width span exactly from the parent's start to its end.
            this.width = Dimension.fillToConstraints
            this.height = Dimension.wrapContent
        }
    }
}
