/*
 * Builds a ready-made light theme from the Light color and gradient sets plus the shared
 * typography, padding, shape and size sets.
 */
package com.galnodex.component.theme

import com.galnodex.component.theme.colors.ComponentThemeColors

val BasicTheme = ComponentTheme(
    theme = ComponentTheme.Theme.Light,
    colors = ComponentThemeColors.Light.all,
    gradient = ComponentThemeGradients.Light.all,
    typography = ComponentThemeTypography.all,
    paddings = ComponentThemePaddings.all,
    shapes = ComponentThemeShapes.all,
    sizes = ComponentThemeSizes.all
)
