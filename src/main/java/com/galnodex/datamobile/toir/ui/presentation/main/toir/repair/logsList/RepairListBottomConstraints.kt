/*
 * Pins a Compose layout child to the parent's bottom edge, stretched across the parent's full
 * width, with its height taken from its own content.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object RepairListBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(start = parent.start, end = parent.end)
            bottom.linkTo(parent.bottom)

            width = Dimension.fillToConstraints

            height = Dimension.wrapContent
        }
    }
}
