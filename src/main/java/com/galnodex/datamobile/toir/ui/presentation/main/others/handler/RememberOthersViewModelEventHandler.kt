/*
 * Builds one OthersViewModelEventHandler per composition; a different screenState passed later is
 * ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreenState

@Composable
fun rememberOthersViewModelEventHandler(screenState: OthersScreenState) = remember {
    OthersViewModelEventHandler(screenState)
}
