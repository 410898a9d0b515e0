/*
 * Keeps one stateless ChooseDefectLogViewModelEventHandler per composition position, so
 * recomposition does not create a new one.
 */
@file:JvmName("ChooseDefectLogViewModelEventHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberChooseDefectLogViewModelEventHandler() =
    remember { ChooseDefectLogViewModelEventHandler() }
