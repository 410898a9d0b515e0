/*
 * Renders the database settings content: a title for the unload folder path above a small outlined
 * chip showing fileOutPath, stacked at full width from the top-start corner.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.chip.ChipSize
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R

/**
 * The ColumnScope receiver limits callers to a Column scope, while the body lays out its own
 * nested Column.
 */
@Composable
internal fun ColumnScope.SettingsDbContentViewContent(
    resourcesProvider: ResourcesProvider,
    fileOutPath: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title string is looked up through resourcesProvider on every recomposition.
        TitleText(
            text = resourcesProvider.getString(R.string.title_settings_data_base_unload_path_folder),
            modifier = Modifier.padding(top = 4.dp)
        )

        // Both children take 4.dp of top padding, so there is spacing above the title and between
        // the title and the chip; the chip shows the path text as given.
        AppChip(
            modifier = Modifier.padding(top = 4.dp),
            text = fileOutPath,
            style = AppTheme.style.chip.outlined(ChipSize.SMALL),
        )
    }
}
