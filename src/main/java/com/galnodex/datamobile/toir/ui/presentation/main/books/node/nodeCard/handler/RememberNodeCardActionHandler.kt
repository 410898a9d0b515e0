/*
 * Creates a NodeCardActionHandler and keeps it across recompositions with a keyless remember.
 * Later changes to screenState, viewModel, navigator or the callback are not picked up, because
 * the first instances stay captured. The navigator defaults to LocalNavigator.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardViewModel

@Composable
fun rememberNodeCardActionHandler(
    screenState: NodeCardScreenState,
    viewModel: NodeCardViewModel,
    navigator: Navigator = LocalNavigator.current,
    onRequestBottomSheet: (actionHandler: NodeCardActionHandler, event: NodeCardScreenEvent.BottomSheet) -> Unit,
) = remember {
    // To rebuild the handler when an argument changes, pass that argument as a remember key.
    NodeCardActionHandler(screenState, viewModel, navigator, onRequestBottomSheet)
}
