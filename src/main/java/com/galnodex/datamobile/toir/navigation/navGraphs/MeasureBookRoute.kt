/*
 * Renders the measure book screen for a back-stack entry. The entry is accepted, but none of its
 * arguments are read.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.books.measure.MeasureBookScreen

object MeasureBookRoute {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        MeasureBookScreen()
    }
}
