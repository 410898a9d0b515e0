/*
 * Creates a DefectListActionHandler and keeps it across recompositions, taking the navigator from
 * LocalNavigator unless a caller supplies one.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModel

/**
 * Keyless remember means later changes to viewModel, screenState, navigator or the callback are
 * ignored, and the first instance stays in use.
 */
@Composable
fun rememberDefectListActionHandler(
	viewModel: DefectListViewModel, screenState: DefectListScreenState,
	navigator: Navigator = LocalNavigator.current, onRequestBottomSheet: (DefectListActionHandler, DefectListScreenEvent.BottomSheet) -> Unit,
) = remember { DefectListActionHandler(viewModel, navigator, screenState, onRequestBottomSheet) }
