/*
 * Builds a UnitCardActionHandler during composition and keeps one instance across recompositions.
 * The navigator comes from LocalNavigator unless one is passed in, and onRequestBottomSheet is how
 * the handler asks the caller to open a bottom sheet.
 */
@file:JvmName("UnitCardActionHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardViewModel

@Composable
fun rememberUnitCardActionHandler(
    screenState: UnitCardScreenState,
    viewModel: UnitCardViewModel,
    navigator: Navigator = LocalNavigator.current,
    onRequestBottomSheet: (actionHandler: UnitCardActionHandler, event: UnitCardScreenEvent.BottomSheet) -> Unit,
) = remember {
    // remember has no keys, so later changes to any argument never rebuild the handler; it keeps
    // the objects it got on first composition.
    UnitCardActionHandler(screenState, viewModel, navigator, onRequestBottomSheet)
}
