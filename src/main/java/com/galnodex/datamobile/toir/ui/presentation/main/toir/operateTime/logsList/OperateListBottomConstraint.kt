/*
 * Pins an element to the parent's bottom edge and stretches it across the parent's full width,
 * with its height taken from its content.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object OperateListBottomConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            linkTo(start = parent.start, end = parent.end, bias = 0f)
            bottom.linkTo(parent.bottom)
            // Fills the space between the start and end links.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }

}
