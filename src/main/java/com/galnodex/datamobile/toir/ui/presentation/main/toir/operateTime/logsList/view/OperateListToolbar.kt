/*
 * Sets up the shared toolbar for the operate-time logs list: title, visibility, list scroll
 * binding and overflow menu, plus an extra row holding a filter button with a document counter and
 * an add button. Every tap becomes an OperateListScreenAction passed to the given
 * OperateListActionHandler, so the toolbar holds no screen logic of its own. Each call overwrites
 * the fields it sets on the AppToolbarState it receives.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view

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
import com.galnodex.component.theme.style.button.ButtonStyle
import com.galnodex.component.ui.element.badge.ContentWithBadge
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.theme.toolbarActionsContent
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListActionHandler

fun setupOperatesToolbar(
    toolbarState: AppToolbarState,
    title: String,
    lazyListState: LazyListState,
    resourcesProvider: ResourcesProvider,
    countOfDocs: Int,
    filter: DocListFilterStatus,
    hasMenu: Boolean,
    actionHandler: OperateListActionHandler,
) {
    toolbarState.title = title
    toolbarState.isVisible = true
    // Binds the document list's LazyListState to the toolbar, so the toolbar can read that list's
    // scroll position.
    toolbarState.scrollState = lazyListState
    // Menu visibility follows hasMenu. A tap only sends ShowToolbarMenuOptions, so the handler
    // decides which options appear.
    toolbarState.setupMenu(
        AppToolbarState.MenuData(
            isVisible = hasMenu,
        ) {
            actionHandler.handle(OperateListScreenAction.ShowToolbarMenuOptions)
        }
    )
    toolbarState.withAdditional {
        // SpaceBetween puts the filter at the start edge and the add button at the end edge,
        // inside the theme's toolbar action paddings, leaving any spare width between them.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.paddings.toolbarActionsContent.start,
                    end = AppTheme.paddings.toolbarActionsContent.end
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label comes from the current DocListFilterStatus, and a tap asks the handler to
            // show the filter selection. AppButton fills its width, so both wrap their content
            // and the filter gives way to the add button.
            FilterButton(
                filterName = filter.stringValue(resourcesProvider),
                isFilterHasData = false,
                countOfDocs = countOfDocs,
                modifier = Modifier.weight(1f, fill = false)
            ) { actionHandler.handle(OperateListScreenAction.ShowSelectFilter) }
            // Tapping asks the handler to navigate to creating a new operate entry; the label and
            // icon come from resources.
            AppButton(
                contentModifier = Modifier.width(IntrinsicSize.Max),
                text = resourcesProvider.getString(R.string.action_add),
                style = AppTheme.style.button.outlined(size = ButtonSize.SMALL),
                leadingIconId = R.drawable.icon_add
            ) { actionHandler.handle(OperateListScreenAction.RequestNavigateCreateNewOperate) }
        }
    }
}

/**
 * Компонент кнопки с фильтрами и счетчиком,
 * показывающим список соответствий по заданным фильтрам
 *
 * @param filterName Название фильтрации
 * @param isFilterHasData Флаг наличия данных по фильтру
 * @param countOfDocs Кол-во найденных документов по фильтру
 */
@Composable
private fun FilterButton(
    filterName: String,
    isFilterHasData: Boolean,
    countOfDocs: Int,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Read once so the button and its filter icon share one outlined small style for text colour,
    // icon background and size.
    val style = AppTheme.style.button.outlined(size = ButtonSize.SMALL)
    // The leading slot wraps the filter icon in ContentWithBadge. The 12dp circular dot is drawn
    // only when isFilterHasData is true; otherwise the badge slot stays empty. The trailing slot
    // shows the counter.
    AppButton(
        modifier = modifier,
        contentModifier = Modifier.width(IntrinsicSize.Max),
        text = filterName,
        onClick = onClick,
        style = style,
        leadingContent = {
            ContentWithBadge(
                Modifier,
                badge = {
                    if (isFilterHasData)
                        Badge(
                            Modifier
                                .size(12.dp)
                                .clip(CircleShape),
                            backgroundColor = AppTheme.colors.relief.primaryVariant
                        )
                }
            ) {
                ButtonIcon(
                    R.drawable.icon_filter,
                    style.textColor,
                    style.iconBackground,
                    style.size
                )
            }
        },
        trailingContent = {
            Badge(
                modifier = Modifier.clip(CircleShape),
                backgroundColor = AppTheme.colors.material.secondaryVariant,
            ) {
                // The count is printed as-is with no cap or abbreviation, so 0 shows "0" and 1500
                // shows "1500".
                HintSmallText(
                    text = countOfDocs.toString(),
                    modifier = Modifier.padding(2.dp),
                    color = AppTheme.colors.material.primary
                )
            }
        }
    )
}
