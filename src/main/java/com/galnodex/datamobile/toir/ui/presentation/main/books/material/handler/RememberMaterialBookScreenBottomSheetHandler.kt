/*
 * Builds a MaterialBookScreenBottomSheetHandler and keeps it across recompositions. Resources and
 * bottom sheet state are taken from composition locals unless they are passed in.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState

import kotlinx.coroutines.CoroutineScope

/**
 * With no remember keys, the handler keeps the first provider, state and coroutineScope it
 * received.
 */
@Composable
fun rememberMaterialBookScreenBottomSheetHandler(
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope
) =
    remember { MaterialBookScreenBottomSheetHandler(provider, state, coroutineScope) }
