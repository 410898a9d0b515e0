package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

/**
 * Bottom sheet content that shows the RFID binding placeholder.
 */
internal class BindRfidSheetContent(
    private val resourcesProvider: ResourcesProvider,
) {
    /**
     * Renders placeholder inside the bottom sheet.
     */
    @Composable
    operator fun invoke() {
        // Subtitle and message come from separate string resources, so either text can change
        // without touching this code.
        BindRfidPlaceholder(
            title = resourcesProvider.getString(R.string.dialog_bind_rfid_subtitle),
            subTitle = resourcesProvider.getString(R.string.dialog_bind_rfid_message),
        )
    }
}
