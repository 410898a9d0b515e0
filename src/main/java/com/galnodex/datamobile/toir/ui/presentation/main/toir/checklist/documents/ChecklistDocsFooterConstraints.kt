/*
 * Constrains a content area to span the parent horizontally and to stretch from the parent's top
 * down to the top of the footer given by footerRef.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the content area that fills the space above the footer.
 */
private class ChecklistDocsFooterConstraints(
    private val footerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(scope.parent.start, scope.parent.end)
        // The bottom is tied to footerRef.top, so the area shrinks as the footer grows and never
        // overlaps it.
        scope.linkTo(scope.parent.top, footerRef.top)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
