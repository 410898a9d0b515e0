/*
 * Creates the screen state once and keeps it across recompositions; because remember has no keys,
 * later changes to the state argument are ignored.
 */
@file:JvmName("NodeBarcodesScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberNodeBarcodesScreenState(
    state: NodeBarcodesScreenState.ScreenState = NodeBarcodesScreenState.ScreenState.Loading,
): NodeBarcodesScreenState {
    return remember { NodeBarcodesScreenStateImpl(state) }
}
