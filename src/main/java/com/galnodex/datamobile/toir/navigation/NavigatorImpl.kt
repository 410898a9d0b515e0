/*
 * Implements Navigator by launching a coroutine on the main dispatcher for each call. That
 * coroutine emits the matching NavigatorEvent into a shared flow. Callers return without waiting,
 * and whoever collects navigationFlow, such as a NavigationHandler, performs the navigation. The
 * flow is exposed read-only.
 */
package com.galnodex.datamobile.toir.navigation

import androidx.navigation.NavOptionsBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NavigatorImpl : Navigator, CoroutineScope {
    /**
     * Replay is zero, so an event emitted while nothing collects is dropped, and later collectors
     * never see it. The one extra buffer slot lets emit return without waiting for a slow
     * collector while that slot is free.
     */
    private val _navigationFlow = MutableSharedFlow<NavigatorEvent>(extraBufferCapacity = 1)
    override val navigationFlow: SharedFlow<NavigatorEvent> = _navigationFlow.asSharedFlow()

    /**
     * Every emission, and so every collector wake-up it triggers, starts on the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    override fun navigateUp(result: NavigatorResult?) {
        launch { _navigationFlow.emit(NavigatorEvent.NavigateUp(result)) }
    }

    override fun navigate(
        navigationData: NavigationData,
        builder: NavOptionsBuilder.() -> Unit
    ) {
        launch {
            _navigationFlow.emit(
                NavigatorEvent.Direction(navigationData, builder)
            )
        }
    }

    override fun popBackStack(route: String, inclusive: Boolean) {
        launch {
            _navigationFlow.emit(
                NavigatorEvent.PopBackStack(route, inclusive)
            )
        }
    }
}
