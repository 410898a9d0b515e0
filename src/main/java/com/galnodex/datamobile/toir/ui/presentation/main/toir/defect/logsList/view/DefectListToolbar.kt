/*
 * Sets up the shared toolbar state for the defect list screen and builds the action row it shows
 * under the title. setupDefectsToolbar writes the title, visibility, list scroll state and menu
 * into the AppToolbarState it is given, and passes a composable row to withAdditional. Because
 * setupDefectsToolbar is not itself composable, that row is composed later wherever the toolbar
 * draws it. Every tap becomes a DefectListScreenAction sent to the handler, so filtering, menus
 * and navigation are handled elsewhere. FilterButton draws the filter label with its icon and a
 * count badge.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.badge.ContentWithBadge
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.theme.toolbarActionsContent
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListActionHandler

/**
 * Changes toolbarState in place and returns nothing. The row lambda captures title, filter and
 * countOfDocs as they are at call time, so the caller must call this again for the toolbar to show
 * a new count or filter.
 */
fun setupDefectsToolbar(
    toolbarState: AppToolbarState,
    title: String,
    lazyListState: LazyListState,
    resourcesProvider: ResourcesProvider,
    hasMenu: Boolean,
    countOfDocs: Int,
    filter: DocListFilterStatus,
    actionHandler: DefectListActionHandler,
) {
    toolbarState.run {
        this.title = title
        isVisible = true
        // The toolbar state gets the same LazyListState the defect list uses, so it can react to
        // that list's scrolling.
        scrollState = lazyListState

        // The menu button is shown only when hasMenu is true. Its tap only sends
        // ShowToolbarMenuOptions; no menu is opened here.
        setupMenu(
            menuData = AppToolbarState.MenuData(
                isVisible = hasMenu,
                onClick = {
                    actionHandler.handle(DefectListScreenAction.ShowToolbarMenuOptions)
                }
            )
        )

        withAdditional {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.paddings.toolbarActionsContent.start,
                        end = AppTheme.paddings.toolbarActionsContent.end,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The dot badge is always off from this caller, so only the document count badge
                // shows next to the filter. AppButton fills its width, so both wrap their content
                // and the filter gives way to the add button.
                FilterButton(
                    filterName = filter.stringValue(resourcesProvider),
                    isFilterHasData = false,
                    countOfDocs = countOfDocs,
                    modifier = Modifier.weight(1f, fill = false),
                    onClick = { actionHandler.handle(DefectListScreenAction.ShowSelectFilter) }
                )

                // Uses the same outlined small style as FilterButton, so the two buttons in the
                // row match. A tap only asks the handler to navigate to defect creation.
                AppButton(
                    contentModifier = Modifier.width(IntrinsicSize.Max),
                    text = resourcesProvider.getString(R.string.action_add),
                    style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                    leadingIconId = R.drawable.icon_add,
                    onClick = {
                        actionHandler.handle(DefectListScreenAction.RequestNavigateCreateNewDefect)
                    },
                )
            }
        }
    }
}

/**
 * isFilterHasData adds a 12 dp circular dot over the filter icon. countOfDocs is always shown in a
 * trailing badge, even when it is zero.
 */
@Composable
private fun FilterButton(
    filterName: String, isFilterHasData: Boolean, countOfDocs: Int, modifier: Modifier, onClick: () -> Unit
) {
    // Read once and shared by the button and its ButtonIcon, so the icon takes the button's text
    // color, icon background and size.
    val style = AppTheme.style.button.outlined(ButtonSize.SMALL)

    AppButton(
        modifier = modifier,
        contentModifier = Modifier.width(IntrinsicSize.Max),
        text = filterName,
        leadingContent = {
            ContentWithBadge(
                modifier = Modifier,
                badge = {
                    if (isFilterHasData) {
                        Badge(
                            modifier = Modifier
                                .size(12.dp)
                                .clip(CircleShape),
                            backgroundColor = AppTheme.colors.relief.primaryVariant,
                        )
                    }
                },
                content = {
                    ButtonIcon(
                        R.drawable.icon_filter,
                        style.textColor,
                        style.iconBackground,
                        style.size,
                    )
                },
            )
        },
        trailingContent = {
            Badge(
                modifier = Modifier.clip(CircleShape),
                backgroundColor = AppTheme.colors.material.secondaryVariant
            ) {
                // The count is shown as plain digits with no cap, so 7 shows as "7" and 1234 as
                // "1234", which makes the badge wider.
                HintSmallText(
                    text = countOfDocs.toString(),
                    modifier = Modifier.padding(2.dp),
                    color = AppTheme.colors.material.primary,
                )
            }
        },
        style = style,
        onClick = onClick
    )
}
