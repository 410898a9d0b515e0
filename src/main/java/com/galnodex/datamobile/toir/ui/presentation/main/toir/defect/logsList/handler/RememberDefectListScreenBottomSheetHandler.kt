package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * The keyless remember builds the handler once per composition entry. The cast throws
 * ClassCastException if LocalBottomSheetState holds something other than AppBottomSheetState.
 */
@Composable
fun rememberDefectListScreenBottomSheetHandler(
  screenState: DefectListScreenState, coroutineScope: CoroutineScope,
  provider: ResourcesProvider = LocalResources.current,
  state: AppBottomSheetState = LocalBottomSheetState.current as AppBottomSheetState,
) = remember { DefectListScreenBottomSheetHandler(screenState, provider, state, coroutineScope) }
