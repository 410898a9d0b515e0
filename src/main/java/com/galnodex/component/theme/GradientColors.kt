/*
 * Holds the stop colors for the theme's gradients, grouped by gradient name and then by Light or
 * Dark variant, with start and end stops and a center stop for Slider.
 */
package com.galnodex.component.theme

import androidx.compose.ui.graphics.Color
import com.galnodex.component.theme.colors.ComponentThemeColors

/**
 * Internal to the module; each Light and Dark pair holds identical values, so switching themes
 * leaves these gradients unchanged.
 */
internal object GradientColors {

    object Success {

        object Light {

            /**
             * Color literals are ARGB longs, so the leading 0xFF makes every stop fully opaque.
             */
            val start = Color(0xFF00C787)
            val end = Color(0xFF00BEA5)
        }

        object Dark {

            val start = Color(0xFF00C787)
            val end = Color(0xFF00BEA5)
        }
    }

    object Negative {

        object Light {

            val start = Color(0xFFA40914)
            val end = Color(0xFFBD1B27)
        }

        object Dark {

            val start = Color(0xFFA40914)
            val end = Color(0xFFBD1B27)
        }
    }

    object Orange {

        object Light {

            val start = Color(0xFFFF9124)
            val end = Color(0xFFE80A25)
        }

        object Dark {

            val start = Color(0xFFFF9124)
            val end = Color(0xFFE80A25)
        }
    }

    /**
     * Both variants read the Dark element palette, so this gradient follows that palette even
     * under the light theme.
     */
    object PrimaryFilled {

        object Light {

            /**
             * Kotlin objects initialise on first access, so reading this pulls in
             * ComponentThemeColors.Dark.all at that moment.
             */
            val start = ComponentThemeColors.Dark.all.element.primaryVariant
            val end = ComponentThemeColors.Dark.all.element.primary
        }

        object Dark {

            val start = ComponentThemeColors.Dark.all.element.primaryVariant
            val end = ComponentThemeColors.Dark.all.element.primary
        }
    }

    /**
     * Slider is the only gradient here with three stops, so consumers need to read center as well
     * as start and end.
     */
    object Slider {

        object Light {

            val start = Color(0xFFE8C4F1)
            val center = Color(0xFFCD8CD0)
            val end = Color(0xFFEB8598)
        }

        object Dark {

            val start = Color(0xFFE8C4F1)
            val center = Color(0xFFCD8CD0)
            val end = Color(0xFFEB8598)
        }
    }
}
