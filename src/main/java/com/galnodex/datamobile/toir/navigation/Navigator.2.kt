package com.galnodex.datamobile.toir.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberNavigator(): Navigator {
    // remember keeps the same NavigatorImpl across recompositions of the caller.
    return remember { NavigatorImpl() }
}
