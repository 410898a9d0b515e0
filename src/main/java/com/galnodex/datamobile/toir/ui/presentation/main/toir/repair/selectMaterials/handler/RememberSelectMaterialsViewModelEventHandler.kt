/*
 * Creates a SelectMaterialsViewModelEventHandler for the given screen state and keeps the same
 * instance across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenState

/**
 * Обработчик событий ViewModel.
 */
@Composable
fun rememberSelectMaterialsViewModelEventHandler(screenState: SelectMaterialsScreenState): SelectMaterialsViewModelEventHandler {
    // With no keys, a later screenState is ignored and the handler keeps the first one.
    return remember { SelectMaterialsViewModelEventHandler(screenState) }
}
