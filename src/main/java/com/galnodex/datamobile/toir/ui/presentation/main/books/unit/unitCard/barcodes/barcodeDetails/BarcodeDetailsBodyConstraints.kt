/*
 * Constraint block for the lower body of the barcode details screen, tied to the parent's bottom
 * and both side edges.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Pins the block to the bottom of the parent, stretched across its width.
object BarcodeDetailsBodyConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // fillToConstraints makes the width span the gap between the start and end links instead
        // of the content width.
        constrainScope.width = Dimension.fillToConstraints
        // Height follows the content, but the constraints may shrink it when space runs out.
        constrainScope.height = Dimension.preferredWrapContent
    }
}
