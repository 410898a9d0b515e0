/*
 * Supplies the background brushes for components in both themes, one ComponentGradient per theme
 * held in the nested Dark and Light objects. Each brush is a horizontal gradient over a short
 * colour list. Most lists come from GradientColors, and fab takes the theme's element colours from
 * ComponentThemeColors. Kotlin initialises each nested object separately on first access, so
 * reading Light.all builds no Dark brushes, and the reverse.
 */
package com.galnodex.component.theme

import androidx.compose.ui.graphics.Brush
import com.galnodex.component.theme.colors.ComponentThemeColors

/**
 * Holds no values of its own and only groups the two theme objects, so touching it builds no
 * brush. No startX or endX is passed, so each gradient is sized when it is drawn and one Brush
 * instance fits any component width.
 */
internal object ComponentThemeGradients {

    /**
     * List order sets direction. If the two fab entries were swapped, the gradient would run from
     * primary at the left to primaryVariant at the right.
     */
    object Dark {
        /**
         * Built once, when Dark is first accessed. fab reads ComponentThemeColors.Dark.all, so
         * that object is initialised first. horizontalGradient spreads the listed colours evenly
         * from left to right across the drawn width. Two colours sit at 0 and 1, and
         * slider's three sit at 0, 0.5 and 1.
         */
        val all = ComponentGradient(
            positive = Brush.horizontalGradient(
                listOf(
                    GradientColors.Success.Dark.start,
                    GradientColors.Success.Dark.end
                )
            ),
            negative = Brush.horizontalGradient(
                listOf(
                    GradientColors.Negative.Dark.start,
                    GradientColors.Negative.Dark.end
                )
            ),
            fab = Brush.horizontalGradient(
                listOf(
                    ComponentThemeColors.Dark.all.element.primaryVariant,
                    ComponentThemeColors.Dark.all.element.primary
                )
            ),
            orange = Brush.horizontalGradient(
                listOf(
                    GradientColors.Orange.Dark.start,
                    GradientColors.Orange.Dark.end
                )
            ),
            slider = Brush.horizontalGradient(
                listOf(
                    GradientColors.Slider.Dark.start,
                    GradientColors.Slider.Dark.center,
                    GradientColors.Slider.Dark.end
                )
            ),
            primaryFilled = Brush.horizontalGradient(
                listOf(
                    GradientColors.PrimaryFilled.Dark.start,
                    GradientColors.PrimaryFilled.Dark.end
                )
            )
        )
    }

    /**
     * Both objects build ComponentGradient with the same six named arguments. A new
     * ComponentGradient parameter without a default has to be supplied here and in Dark.
     */
    object Light {
        /**
         * Mirrors Dark but reads the Light colour sets. fab runs from primaryVariant on the
         * left to primary on the right.
         */
        val all = ComponentGradient(
            positive = Brush.horizontalGradient(
                listOf(
                    GradientColors.Success.Light.start,
                    GradientColors.Success.Light.end
                )
            ),
            negative = Brush.horizontalGradient(
                listOf(
                    GradientColors.Negative.Light.start,
                    GradientColors.Negative.Light.end
                )
            ),
            fab = Brush.horizontalGradient(
                listOf(
                    ComponentThemeColors.Light.all.element.primaryVariant,
                    ComponentThemeColors.Light.all.element.primary
                )
            ),
            orange = Brush.horizontalGradient(
                listOf(
                    GradientColors.Orange.Light.start,
                    GradientColors.Orange.Light.end
                )
            ),
            slider = Brush.horizontalGradient(
                listOf(
                    GradientColors.Slider.Light.start,
                    GradientColors.Slider.Light.center,
                    GradientColors.Slider.Light.end
                )
            ),
            primaryFilled = Brush.horizontalGradient(
                listOf(
                    GradientColors.PrimaryFilled.Light.start,
                    GradientColors.PrimaryFilled.Light.end
                )
            )
        )
    }

}
