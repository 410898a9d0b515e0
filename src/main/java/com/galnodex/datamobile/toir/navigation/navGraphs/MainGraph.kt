/*
 * Builds the app's top-level navigation graph on the given NavHostController. Sign-in, processes
 * and the media pager are registered here directly, and the other route groups come from
 * NavGraphBuilder extension functions. The media pager takes its image list, selected page and
 * image source from the back stack entry's arguments.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.core.os.BundleCompat
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesScreen
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreen
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreen

object MainGraph {
    fun create(navHostController: NavHostController): NavGraph {
        // The graph opens on sign-in, so every other screen is reached by navigating from it.
        return navHostController.createGraph(startDestination = AppDestinations.SignIn.route) {
            composable(AppDestinations.SignIn.route) { SignInScreen() }
            composable(AppDestinations.Main.Processes.route) { ProcessesScreen() }
            toirGraph()
            booksGraph()
            operationsGraph()
            othersGraph()
            settingsGraph()
            // A missing arguments bundle, image list or image source throws at the `!!` checks. A
            // missing selected page falls back to 0 only when the bundle exists.
            composable(AppDestinations.MediaPager.route) { entry ->
                MediaPagerScreen(
                    entry.arguments?.let {
                        // BundleCompat reads typed Parcelables the same way on old and new Android
                        // API levels.
                        BundleCompat.getParcelableArrayList(
                            it, AppDestinations.MediaPager.IMAGE_WITH_FILE_LIST_ARG, ImageData::class.java
                        )
                    }!!,
                    entry.arguments?.getInt(AppDestinations.MediaPager.SELECTED_PAGE_ARG, 0)!!,
                    entry.arguments?.let {
                        BundleCompat.getParcelable(
                            it, AppDestinations.MediaPager.IMAGE_SOURCE_ARG, ExchangeItemSource::class.java
                        )
                    }!!
                )
            }
        }
    }
}
