/*
 * Keeps one stateless event handler per composition site and reuses it across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberRootMainViewModelEventHandler() = remember { RootMainViewModelEventHandler() }
