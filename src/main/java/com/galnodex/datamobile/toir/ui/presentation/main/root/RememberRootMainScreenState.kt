/*
 * Supplies RootMainScreen with its state, typed as the abstract RootMainScreenState.
 */
@file:JvmName("RootMainScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.root

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Remember RootMainScreenState (состояние экрана).
 * */
@Composable
internal fun rememberRootMainScreenState(): RootMainScreenState {
    // Keyless remember keeps one instance across recompositions.
    return remember { RootMainScreenStateImpl() }
}
