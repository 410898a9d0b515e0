/*
 * Holds one elevation value in Dp for each of fourteen kinds of component, with a single preset
 * instance defined below.
 */
package com.galnodex.component.theme.size

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ElevationSizes(
    val toolbar: Dp,
    val common: Dp,
    val snackbar: Dp,
    val card: Dp,
    val cardListItem: Dp,
    val button: Dp,
    val chip: Dp,
    val textField: Dp,
    val fab: Dp,
    val circularIndicator: Dp,
    val pullToRefresh: Dp,
    val roundButton: Dp,
    val floatingIndicator: Dp,
    val bottomSheet: Dp,
)

/**
 * Most parts sit at 6dp, while cards and card list items use 4dp, buttons 2dp, and chips 0dp, so
 * chips have no elevation at all.
 */
val BasicElevationSizes = ElevationSizes(
    toolbar = 6.dp,
    common = 6.dp,
    snackbar = 6.dp,
    card = 4.dp,
    cardListItem = 4.dp,
    button = 2.dp,
    chip = 0.dp,
    textField = 6.dp,
    fab = 6.dp,
    circularIndicator = 6.dp,
    pullToRefresh = 6.dp,
    roundButton = 6.dp,
    floatingIndicator = 6.dp,
    bottomSheet = 6.dp,
)
