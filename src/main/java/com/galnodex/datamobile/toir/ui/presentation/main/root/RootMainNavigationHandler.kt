/*
 * When there is nowhere to go back to, chooses between asking to confirm exit and calling
 * finishAffinity on the screen component, based on the current route and the signed-in user.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root

import androidx.navigation.NavHostController

import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.navigation.NavigationHandler
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.RootMainActionHandler

internal class RootMainNavigationHandler(
    private val navController: NavHostController,
    private val sessionProvider: SessionProvider,
    private val actionHandler: RootMainActionHandler,
    private val screenComponent: RootMainComponent
) : NavigationHandler() {
    override fun onNowhereToGoBack() {
        // This is null when there is no current destination, and a null route matches no tab, so
        // it falls through to finishAffinity.
        val currentRoute = navController.currentDestination?.route
        // This is null when signed out, which also skips the prompt.
        val user = sessionProvider.getSignedUser()

        // A permanently signed-in user on a top-level tab is asked to confirm exit
        if (user != null && user.isPermanently && currentRoute in listOf(
                AppDestinations.Main.Processes.route,
                AppDestinations.Main.Others.route,
                AppDestinations.Main.Operations.route,
                AppDestinations.Main.Books.route,
            )
        ) {
            actionHandler.handle(RootMainScreenAction.ShowConfirmExit)
        } else {
            // For example, a non-permanent user on the Books tab leaves without any prompt.
            screenComponent.finishAffinity()
        }
    }
}
