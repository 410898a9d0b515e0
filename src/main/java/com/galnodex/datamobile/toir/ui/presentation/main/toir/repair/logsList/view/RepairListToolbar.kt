/*
 * Sets up the repair-log list's toolbar by writing into a shared AppToolbarState and giving it a
 * row of action buttons. setupRepairsToolbar sets the title, visibility, scroll binding and menu,
 * then adds a filter button and an add button to the toolbar's extra content. FilterButton draws
 * an outlined button with a filter icon, an optional dot badge and a trailing badge with the
 * document count. Every click is turned into a RepairListScreenAction and passed to
 * RepairListActionHandler. The file keeps no state of its own.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view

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
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListActionHandler

/**
 * Each call overwrites the toolbar's title, visibility, scroll state, menu and extra content. The
 * lambdas capture filter and countOfDocs as they are at call time, so a changed count or filter
 * shows up only after this is called again.
 */
fun setupRepairsToolbar(
    toolbarState: AppToolbarState,
    title: String,
    lazyListState: LazyListState,
    resourcesProvider: ResourcesProvider,
    hasMenu: Boolean,
    countOfDocs: Int,
    filter: DocListFilterStatus,
    actionHandler: RepairListActionHandler,
) {
    toolbarState.apply {
        this.title = title
        isVisible = true
        // Gives the toolbar the same LazyListState the list uses, so both read one scroll
        // position.
        scrollState = lazyListState
        // The menu's click lambda only sends ShowToolbarMenuOptions. What the options are and how
        // they appear is up to the handler.
        setupMenu(
            AppToolbarState.MenuData(
                hasMenu
            ) {
                actionHandler.handle(RepairListScreenAction.ShowToolbarMenuOptions)
            }
        )
        withAdditional {
            // SpaceBetween puts the filter button at the start and the add button at the end. Any
            // spare width stays between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.paddings.toolbarActionsContent.start,
                        end = AppTheme.paddings.toolbarActionsContent.end
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The filter and add buttons only send actions to the handler; opening the filter
                // picker and creating a repair are handled there. AppButton fills its width, so
                // both wrap their content and the filter gives way to the add button.
                FilterButton(
                    filterName = filter.stringValue(resourcesProvider),
                    isFilterHasData = false,
                    countOfDocs = countOfDocs,
                    modifier = Modifier.weight(1f, fill = false),
                    onClick = { actionHandler.handle(RepairListScreenAction.ShowSelectFilter) }
                )
                // This button has no weight, so the row measures it at its full intrinsic width
                // before the weighted filter button gets the space that is left.
                AppButton(
                    contentModifier = Modifier.width(IntrinsicSize.Max),
                    text = resourcesProvider.getString(R.string.action_add),
                    style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                    leadingIconId = R.drawable.icon_add,
                    onClick = {
                        actionHandler.handle(RepairListScreenAction.RequestCreateNewRepair)
                    }
                )
            }
        }
    }
}

@Composable
private fun FilterButton(
    filterName: String,
    isFilterHasData: Boolean,
    countOfDocs: Int,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The style is built once and shared by the button and its icon, so the icon's colour,
    // background and size match the button's outlined small style.
    val style = AppTheme.style.button.outlined(ButtonSize.SMALL)
    // The trailing badge shows countOfDocs as a plain decimal, e.g. 0 becomes "0" and 125 becomes
    // "125". The leading slot stacks the optional dot badge over the filter icon.
    AppButton(
        modifier = modifier,
        contentModifier = Modifier.width(IntrinsicSize.Max),
        text = filterName,
        style = style,
        onClick = onClick,
        leadingContent = {
            ContentWithBadge(
                Modifier,
                badge = {
                    if (isFilterHasData) {
                        // The 12 dp circular dot is drawn only when isFilterHasData is true.
                        // Otherwise the badge lambda emits nothing and only the icon shows.
                        Badge(
                            modifier = Modifier
                                .size(12.dp)
                                .clip(CircleShape),
                            backgroundColor = AppTheme.colors.relief.primaryVariant
                        )
                    }
                },
                content = {
                    ButtonIcon(
                        iconId = R.drawable.icon_filter,
                        contentColor = style.textColor,
                        iconBackground = style.iconBackground,
                        size = style.size
                    )
                }
            )
        },
        trailingContent = {
            Badge(
                modifier = Modifier.clip(CircleShape),
                backgroundColor = AppTheme.colors.material.secondaryVariant,
                content = {
                    HintSmallText(
                        countOfDocs.toString(),
                        modifier = Modifier.padding(2.dp),
                        color = AppTheme.colors.material.primary
                    )
                }
            )
        }
    )
}
