/*
 * Creates an OtherScreenStateImpl and keeps it across recompositions; the initial values default
 * to null or false.
 */
@file:JvmName("OthersScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.others

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Because remember takes no keys, new initial arguments after the first composition do not reset
 * the state.
 */
@Composable
fun rememberOthersScreenState(
    initialUsername: String? = null,
    initialIsAllowLoadData: Boolean = false,
    initialIsAllowUnloadData: Boolean = false,
    initialIsSettingsVisible: Boolean = false
) = remember {
    OtherScreenStateImpl(
        initialUsername = initialUsername,
        initialIsAllowLoadData = initialIsAllowLoadData,
        initialIsAllowUnloadData = initialIsAllowUnloadData,
        initialIsSettingsVisible = initialIsSettingsVisible,
    )
}
