package com.galnodex.component.ui.element.layout

import androidx.compose.runtime.Composable

/**
 * Each val in an object is initialized once, so every preview lambda is a single shared instance
 * rather than being rebuilt on each use.
 */
object ComposableSingletons {
    object CircularContentLayoutLambdas {
        //region @Composable
        internal val lambda_1: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Left,
                    end = CircularLayoutAngle.Right
                )
            )
        }

        /**
         * This uses the same two sides as lambda_1 with start and end swapped. Lambda_4 does the
         * same for lambda_3.
         */
        internal val lambda_2: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Right,
                    end = CircularLayoutAngle.Left
                )
            )
        }

        internal val lambda_3: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Top,
                    end = CircularLayoutAngle.Bottom
                )
            )
        }

        internal val lambda_4: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Bottom,
                    end = CircularLayoutAngle.Top
                )
            )
        }

        internal val lambda_5: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Top,
                    end = CircularLayoutAngle.Right
                )
            )
        }

        internal val lambda_6: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Right,
                    end = CircularLayoutAngle.Bottom
                )
            )
        }

        internal val lambda_7: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Bottom,
                    end = CircularLayoutAngle.Left
                )
            )
        }

        internal val lambda_8: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Left,
                    end = CircularLayoutAngle.Top
                )
            )
        }

        internal val lambda_9: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Top,
                    end = CircularLayoutAngle.Left
                )
            )
        }

        internal val lambda_10: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Left,
                    end = CircularLayoutAngle.Bottom
                )
            )
        }

        internal val lambda_11: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Bottom,
                    end = CircularLayoutAngle.Right
                )
            )
        }

        internal val lambda_12: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Right,
                    end = CircularLayoutAngle.Top
                )
            )
        }

        internal val lambda_13: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Top,
                    end = CircularLayoutAngle.Top
                )
            )
        }

        internal val lambda_14: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Angle(230),
                    end = CircularLayoutAngle.Angle(45)
                )
            )
        }

        internal val lambda_15: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Angle(45),
                    end = CircularLayoutAngle.Angle(230)
                )
            )
        }

        internal val lambda_16: @Composable (() -> Unit) = {
            CircularLayoutPreview(
                CircularLayoutRange(
                    start = CircularLayoutAngle.Angle(45),
                    end = CircularLayoutAngle.Angle(135)
                )
            )
        }

        /**
         * The CircularLayoutScope receiver means this can only be invoked where such a scope is in
         * hand.
         */
        internal val lambda_17: @Composable CircularLayoutScope.() -> Unit = {
            CloseButtonPreview()
        }

        /**
         * The index parameter lets each button preview differ by its position. Like lambda_17, it
         * can only run with a CircularLayoutScope receiver.
         */
        internal val lambda_18: @Composable CircularLayoutScope.(index: Int) -> Unit = { index ->
            FavoriteActionButtonPreview(index)
        }
        //endregion
    }
}
