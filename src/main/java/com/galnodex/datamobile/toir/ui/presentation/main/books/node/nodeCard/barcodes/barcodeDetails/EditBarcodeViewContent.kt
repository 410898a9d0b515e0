/*
 * Renders the barcode section as a composable extension on ColumnScope, with a title, a spacer and
 * a small outlined button that shows the barcode with an edit-pencil icon. The barcode and click
 * handler are fixed at construction, so showing a changed barcode needs a new instance. Clicks go
 * straight to onEditClicked, and this class holds no other state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R

/** Контент поточного штрихкоду: заголовок, кнопка зі значенням і іконкою редагування. */
internal class EditBarcodeViewContent(
    private val resourcesProvider: ResourcesProvider,
    private val barcode: String,
    private val onEditClicked: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is read through resourcesProvider, but the placeholder below reads
            // LocalResources.current, so the two strings are resolved through different sources.
            TitleText(resourcesProvider.getString(R.string.title_barcode))
            TitleSpacer()
            // Clicking anywhere on the button, not just the icon, calls onEditClicked.
            AppButton(
                placeholder = LocalResources.current.getString(R.string.title_barcode_generate_barcode),
                text = barcode,
                style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                trailingIconId = R.drawable.icon_edit_pencil_indicator,
                onClick = onEditClicked,
            )
        }
    }
}
