/*
 * Wraps the long-device-id license preview in an AppCardBox and passes the given license through
 * unchanged.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.Composable

import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.datamobile.toir.licensing.License

@Composable
internal fun LongIdPreviewCardContent(license: License) = run {
    // The content lambda supplies the ColumnScope receiver that the preview extension needs.
    AppCardBox {
        LongIdPreviewContent(license = license)
    }
}
