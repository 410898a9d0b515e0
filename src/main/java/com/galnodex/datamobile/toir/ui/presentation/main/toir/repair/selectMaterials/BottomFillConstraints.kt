package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Pins the element to the parent's bottom, stretching it across the parent's width.
 */
internal object BottomFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(start = scope.parent.start, end = scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)

        // Filling works only because both horizontal edges are linked above; without those links
        // the width has no span.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.wrapContent
    }
}
