/*
 * Composable for the barcode section in read mode: a title, a spacer, then a small outlined button
 * with a pencil icon that shows the current value. Nothing is edited here; the caller decides what
 * onEditClicked opens, and the barcode text is shown exactly as given.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

/**
 * Emits one Column that fills the available width, stacking its children from the top and aligning
 * them to the start edge.
 */
@Composable
fun EditBarcodeContent(
    resourcesProvider: ResourcesProvider,
    barcode: String,
    onEditClicked: () -> Unit
) = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The title string is resolved through the passed ResourcesProvider rather than read from
    // Compose resources.
    TitleText(text = resourcesProvider.getString(R.string.title_barcode))
    TitleSpacer()
    // The button label is the current barcode value, and tapping it calls onEditClicked.
    AppButton(
        leadingIconId = R.drawable.icon_edit_pencil_indicator,
        text = barcode,
        style = AppTheme.style.button.outlined(ButtonSize.SMALL),
        onClick = onEditClicked
    )
}
