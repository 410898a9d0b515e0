/*
 * Used as a constrainAs block, it ties this element's horizontal span to the inner edges of two
 * other references, so its width follows wherever those menus are laid out.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Fills the space between the start and end menus at the height of the content.
internal class MenuConstraints(
    private val contentRef: ConstrainedLayoutReference,
    private val menuStartRef: ConstrainedLayoutReference,
    private val menuEndRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(contentRef.top, 0.dp) ;
        scope.bottom.linkTo(contentRef.bottom, 0.dp) ;
        // Start links to the end edge of the start menu and end links to the start edge of the end
        // menu, so widening either menu shrinks this element by the same amount.
        scope.start.linkTo(menuStartRef.end, 0.dp) ;
        scope.end.linkTo(menuEndRef.start, 0.dp) ;
        scope.width = Dimension.fillToConstraints ;
        scope.height = Dimension.fillToConstraints ;
    }
}
