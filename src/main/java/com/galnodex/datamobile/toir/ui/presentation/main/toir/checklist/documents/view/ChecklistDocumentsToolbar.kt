/*
 * Sets up the shared toolbar for the checklist documents screen and gives it a filter button as
 * extra content. setupChecklistDocumentsToolbar writes the title, visibility and list scroll state
 * into AppToolbarState, then registers a row holding FilterButton. Tapping that button sends
 * ShowSelectFilter to the action handler. FilterButton draws a small outlined button with a filter
 * icon, an optional dot badge and a trailing badge with the document count. Two previews render it
 * with sample data.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.badge.ContentWithBadge
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.theme.toolbarActionsContent
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.ChecklistDocumentsActionHandler

import androidx.compose.foundation.lazy.LazyListState

/**
 * Draws nothing itself: it only mutates the given toolbar state. The lambda passed to
 * withAdditional captures filter, countOfDocs and actionHandler as they are at this call, so
 * changed values reach the toolbar only through another call.
 */
fun setupChecklistDocumentsToolbar(
    toolbarState: AppToolbarState,
    lazyListState: LazyListState,
    title: String,
    filter: ChecklistDocListFilterStatus,
    countOfDocs: Int,
    resourcesProvider: ResourcesProvider,
    actionHandler: ChecklistDocumentsActionHandler,
) {
    toolbarState.title = title
    toolbarState.isVisible = true
    toolbarState.scrollState = lazyListState

    toolbarState.withAdditional {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.paddings.toolbarActionsContent.start,
                    end = AppTheme.paddings.toolbarActionsContent.end,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label comes from the filter's localized string. The click does not pick a filter
            // here; it only dispatches ShowSelectFilter so the handler can open the selection.
            FilterButton(
                filterName = filter.stringValue(resourcesProvider),
                isFilterHasData = false,
                countOfDocs = countOfDocs,
            ) { actionHandler.handle(ChecklistDocumentsScreenAction.ShowSelectFilter) }
        }
    }
}

@Composable
internal fun FilterButton(
    filterName: String,
    isFilterHasData: Boolean,
    countOfDocs: Int,
    onClick: () -> Unit,
) {
    // The style is resolved once and reused for the icon's color, background and size, which keeps
    // the icon matched to the button's own look.
    val style = AppTheme.style.button.outlined(ButtonSize.SMALL)
    AppButton(
        text = filterName,
        onClick = onClick,
        style = style,
        enabled = true,
        leadingContent = {
            ContentWithBadge(
                Modifier,
                badge = {
                    if (isFilterHasData) Badge(
                        modifier = Modifier
                            .size(12.dp)
                            .clip(CircleShape),
                        backgroundColor = AppTheme.colors.relief.primaryVariant
                    )
                }) {
                ButtonIcon(R.drawable.icon_filter, style.textColor, style.iconBackground, size = style.size)
            }
        },
        trailingContent = {
            Badge(
                modifier = Modifier.clip(CircleShape),
                backgroundColor = AppTheme.colors.material.secondaryVariant
            ) {
                // The count is shown as a plain integer, for example 5 becomes "5". Nothing caps
                // it, so a large count such as 1234 widens the badge.
                HintSmallText(
                    text = countOfDocs.toString(),
                    modifier = Modifier.padding(2.dp),
                    color = AppTheme.colors.material.primary
                )
            }
        }
    )
}

/**
 * Shows the count twice, as "(5)" inside the label and "5" in the trailing badge, with the dot
 * badge visible.
 */
@Composable
@Preview
private fun FilterButtonPreview() = AppThemePreview {
    FilterButton(
        filterName = "Активные (5)",
        isFilterHasData = true,
        countOfDocs = 5
    ) {}
}

/**
 * Same as the previous preview, but the label carries no count, so the number appears only in the
 * trailing badge.
 */
@Composable
@Preview
private fun PreviewFilterPreview() = AppThemePreview {
    FilterButton(
        filterName = "Активные",
        isFilterHasData = true,
        countOfDocs = 5
    ) {}
}
