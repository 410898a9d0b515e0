/*
 * Gives a composable one UnitBarcodesScreenStateImpl that survives recomposition, starting from
 * Loading unless another ScreenState is passed.
 */
@file:JvmName("UnitBarcodesScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberUnitBarcodesScreenState(
    state: UnitBarcodesScreenState.ScreenState = UnitBarcodesScreenState.ScreenState.Loading
): UnitBarcodesScreenState {
    // remember has no keys, so a different state argument on a later call is ignored.
    return remember { UnitBarcodesScreenStateImpl(state) }
}
