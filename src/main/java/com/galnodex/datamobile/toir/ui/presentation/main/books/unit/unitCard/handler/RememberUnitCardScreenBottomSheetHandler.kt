/*
 * Creates and remembers the bottom sheet handler for the unit card screen. By default it takes the
 * sheet state and activity from composition locals, so callers usually pass only the screen state.
 */
@file:JvmName("UnitCardScreenBottomSheetHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenState

@Composable
fun rememberUnitCardScreenBottomSheetHandler(
    screenState: UnitCardScreenState,
    bottomSheetState: AppBottomSheetState = LocalBottomSheetState.current,
    activity: AppActivity = LocalActivity.current,
) = remember {
    // With no remember keys, this is built once and keeps the first bottomSheetState and activity
    // it received.
    UnitCardScreenBottomSheetHandler(
        screenState = screenState,
        bottomSheetState = bottomSheetState,
        activity = activity
    )
}
