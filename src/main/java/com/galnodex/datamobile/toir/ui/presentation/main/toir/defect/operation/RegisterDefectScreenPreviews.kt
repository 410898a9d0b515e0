package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Previews ([RegisterDefectScreen])
 **/
// region RegisterDefectScreen

@Preview
@Composable
private fun RegisterDefectScreenPreview() {
    PreviewHelper.AppThemePreview {
        AppScaffold {
            // The as cast throws ClassCastException when the preview renders unless
            // getPreviewViewModel returns a RegisterDefectViewModel built from the preview screen
            // state.
            RegisterDefectScreen(
                scannedData = null,
                currentLocationId = "",
                registrarId = "",
                workTypeId = "",
                viewModel = getPreviewViewModel(
                    getPreviewScreenState()
                ) as RegisterDefectViewModel
            )
        }
    }
}
// endregion
