/*
 * Draws the main screen's bottom navigation bar with four fixed tabs, each tied to a destination,
 * a navigation data value and an icon. A tab counts as selected when the current destination or
 * any of its parent graphs has a route that starts with the tab's route. Tapping a tab navigates
 * through the navigator taken from the composition. Each tab's icon sits in a constraint layout,
 * with a thin line across its top edge while selected. A preview renders the bar with the Books
 * route as the current destination.
 */
package com.galnodex.datamobile.toir.ui.presentation.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.elementUnselected
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

@Suppress("CyclomaticComplexMethod")
@Composable
fun MainBottomBar(modifier: Modifier, destination: NavDestination?, hasTopContent: Boolean) {
    // Read from the composition, so an ancestor must provide a navigator before this bar is
    // composed.
    val navigator = LocalNavigator.current

    val colorPrimary = AppTheme.colors.element.primary
    val colorUnselected = AppTheme.colors.elementUnselected

    // When content sits above the bar, its elevation is set to zero; otherwise the default
    // bottom-navigation elevation applies.
    BottomNavigation(
        modifier = modifier,
        backgroundColor = AppTheme.colors.backgroundSecondary,
        elevation = if (hasTopContent) 0.dp else BottomNavigationDefaults.Elevation,
    ) {
        // The list is rebuilt on every recomposition, and its order sets the tab order from left
        // to right.
        val menuItems = listOf(
            BottomItem(
                AppDestinations.Main.Processes,
                AppDestinations.Main.Processes.data(),
                R.drawable.icon_tab_home
            ),
            BottomItem(
                AppDestinations.Main.Books,
                AppDestinations.Main.Books.data(),
                R.drawable.icon_tab_books
            ),
            BottomItem(
                AppDestinations.Main.Operations,
                AppDestinations.Main.Operations.data(),
                R.drawable.icon_tab_operations
            ),
            BottomItem(
                AppDestinations.Main.Others,
                AppDestinations.Main.Others.data(),
                R.drawable.icon_tab_other
            ),
        )
        menuItems.forEach { item ->
            val isSelected = destination?.hierarchy?.any {
                it.route?.startsWith(item.navigationRoute.route) == true
            } == true

            BottomNavigationItem(
                selected = isSelected,
                onClick = {
                    navigator.navigate(item.navigationData) {
                        // Does not push a second copy if this destination is already on top of the
                        // back stack.
                        launchSingleTop = true
                        restoreState = true
                        // Pops back to destination id 0, and removes that entry too because
                        // inclusive is set, before the tab's destination is added.
                        popUpTo(0) {
                            inclusive = true
                        }
                    }
                },
                icon = {
                    ConstraintLayout(
                        modifier = Modifier.fillMaxHeight()
                    ) {
                        val (line, icon) = createRefs()
                        // Same placement for the selection line and its empty placeholder
                        val selectionLineModifier = Modifier.constrainAs(line) {
                            // The line is pinned to the top of the cell, and it spans from the
                            // icon's start to its end, so it matches the icon's 26dp width.
                            top.linkTo(parent.top)
                            start.linkTo(icon.start)
                            end.linkTo(icon.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        }
                        if (isSelected) {
                            Divider(
                                modifier = selectionLineModifier,
                                color = colorPrimary,
                                thickness = 3.dp
                            )
                        } else {
                            Spacer(
                                modifier = selectionLineModifier
                            )
                        }
                        // The icon's constraints never refer to the line, so it stays centred over
                        // the full height whether the divider or the spacer is drawn. Its tint
                        // comes from the selected or unselected content colour that the item
                        // applies.
                        Icon(
                            painter = painterResource(item.icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(26.dp)
                                .constrainAs(icon) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    width = Dimension.wrapContent
                                    height = Dimension.wrapContent
                                }
                        )
                    }
                },
                selectedContentColor = colorPrimary,
                unselectedContentColor = colorUnselected,
            )
        }
    }
}

@Preview
@Composable
private fun MainBottomBarPreview() {
    AppThemePreview {
        MainBottomBar(
            Modifier.fillMaxWidth(),
            NavDestination("").apply {
                route = AppDestinations.Main.Books.route
            },
            false
        )
    }
}
