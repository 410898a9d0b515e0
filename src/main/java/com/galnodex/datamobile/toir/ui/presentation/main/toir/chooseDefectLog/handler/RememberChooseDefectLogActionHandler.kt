/*
 * Provides a ChooseDefectLogActionHandler that survives recomposition, built from the navigator in
 * LocalNavigator unless a navigator is passed in.
 */
@file:JvmName("ChooseDefectLogActionHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator

/**
 * With no remember keys, the navigator from the first composition stays captured.
 */
@Composable
internal fun rememberChooseDefectLogActionHandler(
    navigator: Navigator = LocalNavigator.current,
) = remember { ChooseDefectLogActionHandler(navigator) }
