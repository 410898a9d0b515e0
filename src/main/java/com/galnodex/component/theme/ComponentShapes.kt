/*
 * Groups the Compose shapes a theme assigns to component kinds such as buttons, fields, sheets,
 * cards and chips.
 */
package com.galnodex.component.theme

import androidx.compose.ui.graphics.Shape

/**
 * All fourteen shapes are required parameters without defaults.
 */
data class ComponentShapes(
    val button: Shape,
    val field: Shape,
    val roundButton: Shape,
    val bottomSheet: Shape,
    val snackbar: Shape,
    val card: Shape,
    val revealSwipe: Shape,
    val chip: Shape,
    val small: Shape,
    val medium: Shape,
    val large: Shape,
    val roundCornerShape: Shape,
    val roundCornerChipShape: Shape,
    val floatingIndicator: Shape,
)
