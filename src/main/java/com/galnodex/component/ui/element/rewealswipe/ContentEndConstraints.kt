package com.galnodex.component.ui.element.rewealswipe

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains the layout reference of the end offset container of
 * the reveal swipe making it start from the content layout reference
 * for its top, end and bottom, but not for its start.
 *
 * @param contentRef - the ref to constrain to.
 */
private class ContentEndConstraints(
    private val contentRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Only top, bottom and end are linked, so the container hugs the content's end edge and is
     * never stretched toward its start.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(contentRef.top)
            bottom.linkTo(contentRef.bottom)
            end.linkTo(contentRef.end)
            width = Dimension.wrapContent
            // The height fills the span between the content's top and bottom, while the width
            // stays as wide as the container's own items.
            height = Dimension.fillToConstraints
        }
    }
}
