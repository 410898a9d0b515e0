/*
 * Constraint block that pins an element to all four edges of the content reference with no margin,
 * so it covers exactly the content's bounds.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Stretches the element over the whole area of the content.
internal class ContentConstraint(private val contentRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(contentRef.top, 0.dp);
        scope.bottom.linkTo(contentRef.bottom, 0.dp) ;
        scope.start.linkTo(contentRef.start, 0.dp) ;
        scope.end.linkTo(contentRef.end, 0.dp) ;
        // Edge links alone only position the element; fillToConstraints on both axes makes it span
        // the full distance between those links rather than its own wrapped size.
        scope.width = Dimension.fillToConstraints ;
        scope.height = Dimension.fillToConstraints ;
    }
}
