/*
 * Gives a composable one NodeCardViewModelEventHandler that persists across recompositions.
 */
@file:JvmName("NodeCardViewModelEventHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenState

@Composable
fun rememberNodeCardViewModelEventHandler(screenState: NodeCardScreenState): NodeCardViewModelEventHandler {
    // remember has no keys, so the handler keeps the first screenState passed in.
    return remember {
        NodeCardViewModelEventHandler(screenState = screenState)
    }
}
