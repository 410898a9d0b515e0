/*
 * Makes an element span the parent's width and fill the vertical space from the parent's top down
 * to the referenced footer.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OperateListFooterConstraint(
    private val footerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            linkTo(start = parent.start, end = parent.end, bias = 0f)
            // footerRef must belong to the same ConstraintLayout so its top edge can bound this
            // element.
            linkTo(top = parent.top, bottom = footerRef.top, bias = 0f)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }

}
