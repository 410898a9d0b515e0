/*
 * Creates a SelectMaterialsActionHandler from the screen's view model, a navigator that defaults
 * to LocalNavigator, and a callback for bottom sheet requests, and keeps the same instance across
 * recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsViewModel

/**
 * Remember [SelectMaterialsActionHandler].
 *
 * @param viewModel ViewModel for materials repair screen.
 */
@Composable
fun rememberSelectMaterialsActionHandler(
    viewModel: SelectMaterialsViewModel,
    navigator: Navigator = LocalNavigator.current,
    onRequestBottomSheet: (
        handler: SelectMaterialsActionHandler,
        event: SelectMaterialsScreenEvent.BottomSheet,
    ) -> Unit,
) =
    remember {
        // remember has no keys, so the handler keeps the first viewModel, navigator and callback
        // it received; different arguments passed on later recompositions are ignored.
        SelectMaterialsActionHandler(
            viewModel = viewModel,
            navigator = navigator,
            onRequestBottomSheet = onRequestBottomSheet,
        )
    }
