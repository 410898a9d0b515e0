package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint that spans the parent width and links the bottom to the parent bottom.
 */
internal object DataContentBottomConstraint: (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        linkTo(parent.start, parent.end)
        bottom.linkTo(parent.bottom)

        width = Dimension.fillToConstraints
        // Only the bottom edge is linked, so wrapContent lets the element take its natural height
        // and grow upward from the parent bottom.
        height = Dimension.wrapContent
    }
}
