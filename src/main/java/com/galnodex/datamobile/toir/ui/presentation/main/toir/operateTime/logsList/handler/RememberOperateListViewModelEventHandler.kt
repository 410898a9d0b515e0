/*
 * Gives Compose code a way to obtain one operate list event handler that survives recomposition.
 */
@file:JvmName("OperateListViewModelEventHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenState

/**
 * remember has no keys, so later screenState or bus values are ignored and the handler built first
 * is kept.
 */
@Composable
fun rememberOperateListViewModelEventHandler(
    screenState: OperateListScreenState,
    bus: ActivityEventBus = LocalActivityEventBus.current
) = remember { OperateListViewModelEventHandler(screenState, bus) }
