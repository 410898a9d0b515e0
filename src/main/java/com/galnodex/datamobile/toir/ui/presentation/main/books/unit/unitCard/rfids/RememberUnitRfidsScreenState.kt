/*
 * Creates a UnitRfidsScreenStateImpl and keeps the same instance across recompositions. The state
 * argument only seeds that first instance.
 */
@file:JvmName("UnitRfidsScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberUnitRfidsScreenState(
    state: UnitRfidsScreenState.ScreenState = UnitRfidsScreenState.ScreenState.Loading
): UnitRfidsScreenState {
    // remember has no keys, so passing a different state on a later recomposition does not rebuild
    // the holder.
    return remember { UnitRfidsScreenStateImpl(state) }
}
