/*
 * Creates a WelcomeActionHandler from within a composable and keeps that one instance across
 * recompositions. The welcome screen therefore sends every action to the same object, which holds
 * its view model, pager and coroutine scope.
 */
@file:JvmName("WelcomeActionHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.welcome.handler

import android.content.Context

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenState
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Because remember is called without keys, the handler is built only on the first composition. If
 * different arguments are passed on later recompositions, the handler keeps the original ones.
 */
@Composable
fun rememberWelcomeActionHandler(
    context: Context,
    viewModel: WelcomeScreenViewModel,
    screenState: WelcomeScreenState,
    activity: AppActivity,
    component: WelcomeScreenComponent,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    onRequestBottomSheet: (WelcomeActionHandler, WelcomeScreenEvent.BottomSheet) -> Unit
) = remember {
    WelcomeActionHandler(
        context = context,
        viewModel = viewModel,
        screenState = screenState,
        activity = activity,
        component = component,
        pagerState = pagerState,
        coroutineScope = coroutineScope,
        onRequestBottomSheet = onRequestBottomSheet
    )
}
