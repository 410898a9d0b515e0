/*
 * Navigator for previews that goes nowhere: navigate, navigateUp and popBackStack ignore their
 * arguments and return at once.
 */
package com.galnodex.datamobile.toir.theme.preview

import androidx.navigation.NavOptionsBuilder
import com.galnodex.datamobile.toir.navigation.NavigationData
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorEvent
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PreviewNavigator : Navigator {
    /**
     * The getter builds a new MutableSharedFlow on every read and nothing emits into it, so a
     * collector waits without ever receiving a NavigatorEvent.
     */
    override val navigationFlow: SharedFlow<NavigatorEvent>
        get() = MutableSharedFlow()

    override fun navigate(navigationData: NavigationData, builder: NavOptionsBuilder.() -> Unit) = Unit

    override fun navigateUp(result: NavigatorResult?) = Unit

    override fun popBackStack(route: String, inclusive: Boolean) = Unit
}
