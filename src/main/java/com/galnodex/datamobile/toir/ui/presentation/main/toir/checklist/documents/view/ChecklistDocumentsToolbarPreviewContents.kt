/*
 * Holds preview lambdas for the checklist documents toolbar, each run with
 * PreviewHelper.PreviewHelperData as receiver so it can reach resourcesProvider. One shows a
 * single filter button with sample data. The other lays out one chip per filter status, keeps the
 * chosen status in remembered state, and puts an accept button underneath. Apart from chip
 * selection, click handlers do nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

/**
 * Preview content for the checklist documents toolbar.
 */
@Suppress("unused")
object ChecklistDocumentsToolbarPreviewContents {
    /**
     * A single checked filter button.
     */
    internal var filterButtonPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        FilterButton(
            filterName = "В работе",
            isFilterHasData = true,
            countOfDocs = 15,
            onClick = {}
        )
    }

    /**
     * A row of filter chips, one per status, with an accept button below.
     */
    internal var filterChipsPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        val prevData = this
        val selected = remember {
            // Starts with COMPLETED checked; the state lives only in this preview's composition,
            // so each fresh preview begins there.
            mutableStateOf(ChecklistDocListFilterStatus.COMPLETED)
        }
        Column(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Every chip gets weight(1f), so the row width is split equally among all statuses;
            // with four statuses, for example, each chip takes a quarter.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (filter in ChecklistDocListFilterStatus.entries) {
                    // Only the chip whose status equals selected.value is styled as checked.
                    // Tapping a chip writes its status into the state, which recomposes the row so
                    // exactly one chip stays checked.
                    AppChip(
                        modifier = Modifier
                            .padding(4.dp)
                            .weight(1f),
                        text = filter.stringValue(prevData.resourcesProvider),
                        style = AppTheme.style.chip.checkable(selected.value == filter),
                        onClick = { selected.value = filter }
                    )
                }
            }
            // The full-width accept button sits below the chips and has an empty click handler
            // here.
            AppButton(
                Modifier
                    .padding(4.dp)
                    .fillMaxWidth(),
                Modifier.fillMaxWidth(),
                prevData.resourcesProvider.getString(R.string.action_accept),
                style = AppTheme.style.button.positiveFilled(),
                onClick = {}
            )
        }
    }
}
