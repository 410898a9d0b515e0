/*
 * Stateless ConstraintLayout block that pins an element to the parent's bottom and stretches it
 * between the parent's start and end edges.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Обмеження для ряду кнопок дій: внизу, по краях батька. */
internal object ActionsConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
        // Only the bottom edge is linked, so the height follows the content.
        scope.height = Dimension.preferredWrapContent
    }
}
