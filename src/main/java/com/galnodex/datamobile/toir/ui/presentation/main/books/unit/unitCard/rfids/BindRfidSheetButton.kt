package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonContent
import com.galnodex.datamobile.toir.R

/**
 * Bottom sheet button that confirms binding an RFID to the unit.
 */
internal class BindRfidSheetButton(
    private val resourcesProvider: ResourcesProvider,
) {
    /**
     * Renders the Accept button in the bottom sheet.
     *
     * @param modifier Modifier for the button layout.
     * @param onClick Callback fired when the button is pressed.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier,
        onClick: () -> Unit,
    ) {
        // The label is read from resourcesProvider on every composition; modifier and onClick pass
        // through unchanged.
        BottomSheetButtonContent(
            modifier = modifier,
            text = resourcesProvider.getString(R.string.action_accept),
            style = AppTheme.style.button.positiveFilled(isEnabled = false),
            onClick = onClick,
        )
    }
}
