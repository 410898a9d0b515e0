package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsViewModel

/**
 * Factory composable function for creating ChecklistDocumentsActionHandler.
 *
 * @param viewModel ViewModel for checklist documents screen
 * @param navigator Navigator for screen navigation
 * @param onRequestBottomSheet Lambda for showing bottom sheets
 * @return ActionHandler instance
 */
@Composable
fun rememberChecklistDocumentsActionHandler(
    viewModel: ChecklistDocumentsViewModel,
    navigator: Navigator = LocalNavigator.current,
    onRequestBottomSheet: (
        ChecklistDocumentsActionHandler,
        ChecklistDocumentsScreenEvent.BottomSheet
    ) -> Unit
): ChecklistDocumentsActionHandler {
    // remember has no keys, so the handler is built on first composition and kept. Later
    // viewModel, navigator or onRequestBottomSheet values, including a new lambda, are ignored.
    // The navigator default is read from LocalNavigator at the call site.
    return remember {
        ChecklistDocumentsActionHandler(
            viewModel = viewModel,
            navigator = navigator,
            onRequestBottomSheet = onRequestBottomSheet
        )
    }
}
