/*
 * Turns each NavigatorEvent into calls on the given NavController. The when picks a private
 * handler by event kind. Going up can pass a result back to the previous screen. Subclasses may
 * override handleNavigationEvent, or override onNowhereToGoBack, which runs when going back finds
 * no earlier screen.
 */
package com.galnodex.datamobile.toir.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.galnodex.datamobile.toir.extensions.navigateWithBundle

open class NavigationHandler {
    open fun handleNavigationEvent(navController: NavController, navigatorEvent: NavigatorEvent) {
        when (navigatorEvent) {
            is NavigatorEvent.NavigateUp -> {
                handleNavigateUpEvent(navController, navigatorEvent)
            }
            is NavigatorEvent.Direction -> {
                handleDirectionEvent(navController, navigatorEvent)
            }
            is NavigatorEvent.PopBackStack -> {
                handlePopBackStackEvent(navController, navigatorEvent)
            }
        }
    }

    private fun handleNavigateUpEvent(
        navController: NavController,
        navigatorEvent: NavigatorEvent.NavigateUp
    ) {
        // With no previous back-stack entry there is no screen to return to or to hand a result
        // to, so the hook runs instead.
        navController.previousBackStackEntry?.let { backStack ->
            navigatorEvent.result?.let {
                // The result is stored in the previous entry's saved state under its own key
                // before popping, so the screen beneath can read it when it shows again.
                backStack.savedStateHandle.set(it.key, it)
                navController.popBackStack()
            } ?: run {
                // navigateUp returns false when it could not go up, and the hook then runs.
                if (!navController.navigateUp()) {
                    onNowhereToGoBack()
                }
            }
        } ?: onNowhereToGoBack()
    }

    private fun handleDirectionEvent(
        navController: NavController,
        navigatorEvent: NavigatorEvent.Direction
    ) {
        navigatorEvent.navigationData.let {
            val bundle = it.bundle
            // With no args the plain route is used. Otherwise the bundle goes through
            // navigateWithBundle, after the option lambda is turned into NavOptions.
            if (bundle == null) navController.navigate(it.route, navigatorEvent.builder)
            else navController.navigateWithBundle(
                route = it.route,
                args = bundle,
                navOptions = navOptions(navigatorEvent.builder)
            )
        }
    }

    private fun handlePopBackStackEvent(
        navController: NavController,
        navigatorEvent: NavigatorEvent.PopBackStack
    ) {
        // Pops back to the named route, and also removes that route when inclusive is true. The
        // false argument saves no state for the popped screens.
        navController.popBackStack(navigatorEvent.route, navigatorEvent.inclusive, false)
    }

    /**
     * Empty by default. It is called when there is no earlier entry or when navigateUp fails.
     */
    open fun onNowhereToGoBack() {
    }
}
