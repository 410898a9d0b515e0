/*
 * Turns a navigation back-stack entry into the books tab screen, ignoring the entry's arguments
 * entirely.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.books.BooksTabScreen

object BooksTabRoute {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        BooksTabScreen()
    }
}
