/*
 * Builds an AppToolbarState inside remember with no keys. The instance is therefore created once
 * per composition position, and later changes to the arguments have no effect; the state's own
 * setters must be used instead. The JvmName annotation gives this file's JVM facade class the name
 * AppToolbarStateKt.
 */
@file:JvmName("AppToolbarStateKt")

package com.galnodex.datamobile.toir.ui.base

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galnodex.datamobile.toir.ui.base.AppToolbarState.MenuData
import com.galnodex.datamobile.toir.ui.base.AppToolbarState.MenuItemData

@Composable
fun rememberAppToolbarState(
    title: String? = null,
    subtitle: String? = null,
    isVisible: Boolean = true,
    asSubFormElement: Boolean = false,
    isShowBack: Boolean = true,
    isHasSearch: Boolean = false,
    onBackClick: (() -> Boolean)? = null,
    elevation: Dp = 8.dp,
    searchValue: String? = null,
    scrollState: ScrollableState? = null,
    menuData: MenuData = MenuData(false, null),
    menuItems: List<MenuItemData>? = null,
    rightContent: (@Composable () -> Unit)? = null,
    additionalContent: (@Composable () -> Unit)? = null,
): AppToolbarState = remember {
    // The keyboard always starts hidden, since no parameter feeds initialIsShowKeyboard. By
    // default the menu is hidden with no click handler, and there are no menu items.
    AppToolbarState(
        initialTitle = title,
        initialSubtitle = subtitle,
        initialIsVisible = isVisible,
        initialAsSubFormElement = asSubFormElement,
        initialIsShowBack = isShowBack,
        initialIsHasSearch = isHasSearch,
        initialOnBackClick = onBackClick,
        initialElevation = elevation,
        initialSearchValue = searchValue,
        initialIsShowKeyboard = false,
        initialScrollState = scrollState,
        initialMenuData = menuData,
        initialMenuItemsData = menuItems,
        initialAdditionalContent = additionalContent,
        initialRightContent = rightContent,
    )
}
