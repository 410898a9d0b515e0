/*
 * Exposes the parts of the current theme through composable getters that each read
 * localAppTheme.current, so every value reflects the theme provided at the call site in the
 * composition. The getters can be read only from composable code.
 */
package com.galnodex.component.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import com.galnodex.component.theme.colors.ComponentColors
import com.galnodex.component.theme.style.ComponentStyles

/**
 * Glossary with access to Theme
 */
object AppTheme {
    val theme: ComponentTheme.Theme
        @Composable
        get() = localAppTheme.current.theme

    /**
     * This is Material's Typography type, so it plugs directly into Material text styles.
     */
    val typography: Typography
        @Composable
        get() = localAppTheme.current.typography

    val colors: ComponentColors
        @Composable
        get() = localAppTheme.current.colors

    val style: ComponentStyles
        @Composable
        get() = localAppTheme.current.styles

    val paddings: ComponentPaddings
        @Composable
        get() = localAppTheme.current.paddings

    val shapes: ComponentShapes
        @Composable
        get() = localAppTheme.current.shapes

    val sizes: ComponentSizes
        @Composable
        get() = localAppTheme.current.sizes

    val gradient: ComponentGradient
        @Composable
        get() = localAppTheme.current.gradient
}
