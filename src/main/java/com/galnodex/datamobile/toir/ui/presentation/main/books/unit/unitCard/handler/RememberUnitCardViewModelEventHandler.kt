/*
 * Builds one UnitCardViewModelEventHandler for the calling composable and keeps it across
 * recompositions.
 */
@file:JvmName("UnitCardViewModelEventHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenState

@Composable
fun rememberUnitCardViewModelEventHandler(screenState: UnitCardScreenState): UnitCardViewModelEventHandler {
    // remember has no keys, so a different screenState passed on a later recomposition is not
    // picked up by the kept handler.
    return remember { UnitCardViewModelEventHandler(screenState) }
}
