/*
 * Provides ready-made composable lambdas for previewing a circular layout. Each range lambda
 * builds a CircularLayoutRange from a start and an end CircularLayoutAngle and passes it to
 * CircularLayoutPreview. The ranges cover the four named sides in both directions, one range whose
 * start equals its end, and three ranges given as numeric Angle values. The lambdas keep no state
 * between calls, so each invocation builds a new range. Two more lambdas take a
 * CircularLayoutScope receiver and wrap button previews meant to be placed inside such a layout.
 */
package com.galnodex.component.ui.element.layout

import androidx.compose.runtime.Composable

/**
 * Groups preview content and has no members of its own besides the nested object, so callers reach
 * a lambda through both names, as in
 * LayoutPreviewContents.CircularContentLayoutPreviews.leftRight.
 */
object LayoutPreviewContents {
    /**
     * As a Kotlin object, this is created on first access, and its lambdas are built once and then
     * shared. Because they are internal, they can only be used from inside this module.
     */
    object CircularContentLayoutPreviews {
        //region @Composable
        internal val leftRight: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Left,
                    end = CircularLayoutAngle.Right
                )
            )
        }

        /**
         * This uses the same two sides as leftRight with start and end swapped. bottomTop does the
         * same for topBottom.
         */
        internal val rightLeft: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Right,
                    end = CircularLayoutAngle.Left
                )
            )
        }

        /**
         * Runs from Top to Bottom. The only difference from bottomTop is which side is the start.
         */
        internal val topBottom: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Top,
                    end = CircularLayoutAngle.Bottom
                )
            )
        }

        /**
         * Mirrors topBottom, so the two previews differ only in direction.
         */
        internal val bottomTop: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Bottom,
                    end = CircularLayoutAngle.Top
                )
            )
        }

        /**
         * Together with the next three ranges, this one chains adjacent sides, with each ending
         * where the next begins: Top to Right, Right to Bottom, Bottom to Left, and Left to Top.
         */
        internal val topRight: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Top,
                    end = CircularLayoutAngle.Right
                )
            )
        }

        internal val rightBottom: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Right,
                    end = CircularLayoutAngle.Bottom
                )
            )
        }

        internal val bottomLeft: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Bottom,
                    end = CircularLayoutAngle.Left
                )
            )
        }

        internal val leftTop: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Left,
                    end = CircularLayoutAngle.Top
                )
            )
        }

        /**
         * Together with the next three ranges, this one reverses one of the four chained ranges
         * above. For example, topLeft swaps the ends of leftTop, and rightTop swaps those of
         * topRight.
         */
        internal val topLeft: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Top,
                    end = CircularLayoutAngle.Left
                )
            )
        }

        internal val leftBottom: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Left,
                    end = CircularLayoutAngle.Bottom
                )
            )
        }

        internal val bottomRight: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Bottom,
                    end = CircularLayoutAngle.Right
                )
            )
        }

        internal val rightTop: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Right,
                    end = CircularLayoutAngle.Top
                )
            )
        }

        /**
         * This is the only range here whose start and end are the same side. It previews how the
         * layout handles a range with matching ends.
         */
        internal val topTop: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Top,
                    end = CircularLayoutAngle.Top
                )
            )
        }

        /**
         * Here the start value, 230, is larger than the end value, 45. from45To230 uses the same
         * two values in the opposite order.
         */
        internal val from230To45: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Angle(230),
                    end = CircularLayoutAngle.Angle(45)
                )
            )
        }

        internal val from45To230: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Angle(45),
                    end = CircularLayoutAngle.Angle(230)
                )
            )
        }

        /**
         * The start is smaller than the end, and the two are 90 apart, since 135 − 45 = 90.
         */
        internal val from45To135: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Angle(45),
                    end = CircularLayoutAngle.Angle(135)
                )
            )
        }

        /**
         * The receiver type means a CircularLayoutScope must be supplied to call this, for example
         * scope.closeButton() or closeButton() inside with(scope).
         */
        internal val closeButton: @Composable CircularLayoutScope.() -> Unit = {
            CloseButtonPreview()
        }

        /**
         * The index parameter lets each button preview differ by its position. Like closeButton, it
         * can only run with a CircularLayoutScope receiver.
         */
        internal val favoriteActionButton: @Composable CircularLayoutScope.(index: Int) -> Unit = { index ->
            FavoriteActionButtonPreview(index)
        }
        //endregion
    }
}
