/*
 * Keeps one stateless view model event handler per composition position, created on first
 * composition and reused on recomposition.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberMaterialBookViewModelEventHandler(): MaterialBookViewModelEventHandler {
    return remember { MaterialBookViewModelEventHandler() }
}
