/*
 * Creates a node card state once per composition position and keeps it across recompositions.
 */
@file:JvmName("NodeCardScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenState.ContentState

@Composable
fun rememberNodeCardScreenState(
    nodeId: String,
    isImagesEnabled: Boolean,
    state: ContentState = ContentState.USUAL
): NodeCardScreenState = remember {
    NodeCardScreenStateImpl(
        nodeId = nodeId,
        isImagesEnabled = isImagesEnabled,
        initialScreenState = state
    )
}
