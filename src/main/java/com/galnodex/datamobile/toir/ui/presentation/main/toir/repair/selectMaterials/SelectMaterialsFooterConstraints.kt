/*
 * Constraint block that pins an element to the top-start of its parent and ends it where footerRef
 * begins, so it fills the area above that reference.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SelectMaterialsFooterConstraints(
    private val footerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // A bias of 0 favours the start edge whenever the element does not span the full width.
        linkTo(start = parent.start, end = parent.end, bias = 0f)
        linkTo(top = parent.top, bottom = footerRef.top, bias = 0f)
        // fillToConstraints makes each dimension span the linked edges instead of wrapping the
        // content.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
