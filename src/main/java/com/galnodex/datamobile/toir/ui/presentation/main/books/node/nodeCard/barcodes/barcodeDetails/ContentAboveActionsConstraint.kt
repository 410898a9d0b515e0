/*
 * Constrains content to fill the vertical space between the parent's top and the top of the
 * actions row, centred horizontally.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Обмеження для вмісту над кнопками: від верху батька до кнопок, по центру по горизонталі. */
internal class ContentAboveActionsConstraint(
    private val actionsRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        // Linking to actionsRef.top keeps the content from overlapping the actions, so the
        // reference must come from the same ConstraintLayout.
        scope.bottom.linkTo(actionsRef.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Wrap-content width with both horizontal edges linked centres the element instead of
        // stretching it.
        scope.width = Dimension.wrapContent
        scope.height = Dimension.fillToConstraints
    }
}
