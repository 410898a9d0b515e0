package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the footer pinned to the bottom of the parent.
 */
private object ChecklistDocsBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(scope.parent.start, scope.parent.end)
        // The footer is pinned to the bottom. The content above reads its top edge.
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
        // The footer keeps its own measured height, so the content area gets the rest of the
        // parent.
        scope.height = Dimension.wrapContent
    }
}
