/*
 * Shows RepairListScreen in the IDE preview inside the app theme and scaffold, with null as the
 * first argument and a view model built from preview screen state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

@Preview
@Composable
private fun RepairListScreenAppThemePreview() =
    AppThemePreview {
        AppScaffold {
            RepairListScreen(
                null,
                getPreviewViewModel(getPreviewScreenState())
            )
        }
    }
