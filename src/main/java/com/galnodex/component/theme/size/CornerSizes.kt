/*
 * Holds corner radii in Dp for four kinds of surface; the preset below gives each of them the same
 * 24dp value.
 */
package com.galnodex.component.theme.size

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CornerSizes(
    val card: Dp,
    val cardListItem: Dp,
    val bottomSheet: Dp,
    val progressDialog: Dp,
)

val BasicCornerSizes = CornerSizes(
    card = 24.dp,
    cardListItem = 24.dp,
    bottomSheet = 24.dp,
    progressDialog = 24.dp,
)
