package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.localBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * The keyless remember builds the handler once per composition entry. The cast throws
 * ClassCastException if localBottomSheetState holds something other than AppBottomSheetState.
 */
@Composable
fun rememberDefectListScreenBottomSheetHandler(
  screenState: DefectListScreenState, coroutineScope: CoroutineScope,
  provider: ResourcesProvider = localResources.current,
  state: AppBottomSheetState = localBottomSheetState.current as AppBottomSheetState,
) = remember { DefectListScreenBottomSheetHandler(screenState, provider, state, coroutineScope) }
