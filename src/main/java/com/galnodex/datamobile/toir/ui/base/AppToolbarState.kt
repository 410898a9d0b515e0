/*
 * Holds the Compose-observable state of an app toolbar: each property of the class is backed by
 * mutableStateOf, so writing it recomposes whatever reads it. The constructor arguments are kept
 * as initial values so that setupInitialState can restore them later. Meanwhile setupSearch,
 * setupMenu, setupMenuItems, withAdditional and hideAdditional swap parts of the state at runtime.
 * The nested holders Navigation, Additional and RightContent carry their own state, so one field
 * can change while the holder object stays the same.
 */
package com.galnodex.datamobile.toir.ui.base

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

open class AppToolbarState(
    private val initialIsVisible: Boolean,
    private val initialAsSubFormElement: Boolean,
    private val initialTitle: String?,
    private val initialSubtitle: String? = null,
    private val initialIsShowBack: Boolean = true,
    private val initialIsHasSearch: Boolean = false,
    private val initialOnBackClick: (() -> Boolean)? = null,
    private val initialElevation: Dp = 8.dp,
    private val initialSearchValue: String? = null,
    private val initialIsShowKeyboard: Boolean = false,
    private val initialScrollState: ScrollableState? = null,
    private val initialMenuData: MenuData,
    private val initialMenuItemsData: List<MenuItemData>?,
    private val initialAdditionalContent: (@Composable () -> Unit)? = null,
    private val initialRightContent: (@Composable () -> Unit)? = null
) {
    var title by mutableStateOf(initialTitle)
    var subtitle by mutableStateOf(initialSubtitle)
    var isVisible by mutableStateOf(initialIsVisible)
    var asSubFormElement by mutableStateOf(initialAsSubFormElement)
    var elevation by mutableStateOf(initialElevation)
    var navigation by mutableStateOf(
        Navigation(
            initialIsShowBack = initialIsShowBack,
            initialOnBackClick = initialOnBackClick
        )
    )
    /**
     * Search is null when the constructor flag is false. Its visibility copies the toolbar's
     * initialIsVisible rather than a separate flag, and it always starts collapsed.
     */
    var search by mutableStateOf<Search?>(
        if (initialIsHasSearch) {
            Search(
                initialIsVisible = initialIsVisible,
                initialIsExpanded = false,
                initialIsShowKeyboard = initialIsShowKeyboard,
                initialValue = initialSearchValue
            )
        } else {null}
    ); private set

    var additional by mutableStateOf(Additional(initialContent = initialAdditionalContent))
    var rightContent by mutableStateOf(RightContent(initialContent = initialRightContent))
    var scrollState by mutableStateOf(initialScrollState)
    var menu by mutableStateOf(initialMenuData); private set
    /**
     * A null list becomes an empty list. Each setup assigns a fresh SnapshotStateList, so anyone
     * still holding the previous list does not see later replacements.
     */
    var menuItems: SnapshotStateList<MenuItemData> by mutableStateOf((initialMenuItemsData ?: emptyList()).toMutableStateList()); private set

    fun withAdditional(content: (@Composable () -> Unit)?) {
        // Writes into the existing Additional holder instead of replacing it, so readers of
        // additional keep the same object.
        additional.content = content
    }

    fun hideAdditional() {
        additional.content = null
    }

    fun setupMenu(menuData: MenuData?) {
        // Null is never stored: it becomes a hidden menu with no click handler.
        menu = menuData ?: MenuData(isVisible = false, onClick = null)
    }

    /**
     * Update current search state.
     *
     * @param hasSearch whether the toolbar shows a search field.
     * @param isVisible is search field visible.
     * @param isShowKeyboard is search field keyboard visible.
     * @param isExpanded is search field expanded.
     * @param value search field value.
     * @param valueState external state holding the search field value.
     */
    fun setupSearch(
        hasSearch: Boolean,
        isVisible: Boolean = true,
        isShowKeyboard: Boolean = false,
        isExpanded: Boolean = false,
        value: String? = null,
        valueState: MutableState<String?>? = null,
    ) {
        // The whole Search object is replaced. Expanded is forced on whenever the keyboard is
        // shown, so isShowKeyboard=true with isExpanded=false still gives an expanded field. When
        // valueState is passed, it becomes the search value and value is ignored.
        search = if (hasSearch) {
            Search(
                initialIsVisible = isVisible,
                initialIsExpanded = isExpanded || isShowKeyboard,
                initialIsShowKeyboard = isShowKeyboard,
                initialValue = value,
                initialValueState = valueState
            )
        } else { null }
    }

    fun setupMenuItems(items: List<MenuItemData>?) {
        menuItems = (items ?: emptyList()).toMutableStateList()
    }

    /**
     * Restores only the constructor values listed below. Title, subtitle, asSubFormElement and
     * rightContent are left as they are. Search is cleared even if the toolbar was built with
     * initialIsHasSearch=true. A non-null isShowBack overrides the stored flag; null falls back to
     * initialIsShowBack.
     */
    fun setupInitialState(isShowBack: Boolean? = null) {
        isVisible = initialIsVisible
        elevation = initialElevation
        // Navigation is mutated in place rather than reassigned, so the navigation holder itself
        // stays the same object.
        navigation.isShowBack = isShowBack ?: initialIsShowBack
        navigation.onBackClick = initialOnBackClick
        search = null
        additional.content = initialAdditionalContent
        scrollState = initialScrollState
        menu = initialMenuData
        menuItems = (initialMenuItemsData ?: emptyList()).toMutableStateList()
    }

    class Navigation(initialIsShowBack: Boolean, initialOnBackClick: (() -> Boolean)?) {
        var isShowBack by mutableStateOf(initialIsShowBack)
        var onBackClick by mutableStateOf(initialOnBackClick)
    }

    class Additional(initialContent: (@Composable () -> Unit)?) {
        var content by mutableStateOf(initialContent)
    }

    class RightContent(initialContent: (@Composable () -> Unit)?) {
        var content by mutableStateOf(initialContent)
    }

    class Search(
        initialIsVisible: Boolean = false,
        initialIsExpanded: Boolean = false,
        initialIsShowKeyboard: Boolean = false,
        initialValue: String? = null,
        initialValueState: MutableState<String?>? = null,
    ) {
        /**
         * isVisible and isShowKeyboard are read-only delegates, fixed once the Search is built.
         * isExpanded and searchValue are exposed as MutableState so the UI can both read and write
         * them.
         */
        val isVisible by mutableStateOf(initialIsVisible)
        val isExpanded = mutableStateOf(initialIsExpanded)
        /**
         * With an external state, the field shares it, so typed text is written straight into the
         * caller's state and initialValue is unused.
         */
        val searchValue = initialValueState ?: mutableStateOf(initialValue)
        val isShowKeyboard by mutableStateOf(initialIsShowKeyboard)
    }

    data class MenuItemData(
        val iconId: Int,
        val tint: Int? = null,
        val onClick: () -> Unit
    )

    data class MenuData(
        val isVisible: Boolean,
        val onClick: (() -> Unit)?
    )

}
