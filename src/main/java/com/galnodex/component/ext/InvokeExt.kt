/*
 * Composable helpers that keep the first lambda passed across recompositions, because remember has
 * no keys; later lambdas are ignored.
 */
package com.galnodex.component.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberInvoke(block: () -> Unit): () -> Unit {
    return remember { block }
}

@Composable
fun <T> rememberInvoke(block: (T) -> Unit): (T) -> Unit {
    return remember { block }
}

@Composable
fun <T, E> rememberInvoke(block: (T, E) -> Unit): (T, E) -> Unit {
    return remember { block }
}
