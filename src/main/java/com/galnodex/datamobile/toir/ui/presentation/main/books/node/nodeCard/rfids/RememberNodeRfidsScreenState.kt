/*
 * Creates the state holder once and keeps it across recompositions. The state argument is read
 * only on the first composition, so later different values are ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberNodeRfidsScreenState(
    state: NodeRfidsScreenState.ScreenState = NodeRfidsScreenState.ScreenState.Loading
): NodeRfidsScreenState {
    return remember { NodeRfidsScreenStateImpl(state) }
}
