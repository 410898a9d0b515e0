package com.galnodex.component.ui.element.rewealswipe

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains a layout reference to all the edges of the parent layout,
 * wrapping its content in both directions.
 */
private object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(scope.parent.top)
            bottom.linkTo(scope.parent.bottom)
            start.linkTo(scope.parent.start)
            end.linkTo(scope.parent.end)
            // Linked on opposite sides with wrapContent in both directions, the reference keeps
            // its own size and is centered between the parent edges.
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
