/*
 * Supplies the receive button for the promo license confirmation sheet as an object that
 * implements a composable function type, so an instance can fill any (Modifier, onClick) slot;
 * each composition reads the label string from the resources provider.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonContent
import com.galnodex.datamobile.toir.R

/**
 * Кнопка подтверждения получения промо-лицензии в bottom sheet.
 */
private class ConfirmReceiveButton(
    private val resourcesProvider: ResourcesProvider,
) : @Composable (Modifier, () -> Unit) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier, onClick: () -> Unit) {
        // Uses the positive filled style, in contrast to the cancel button's negative outlined
        // one; onClick is passed through unchanged.
        BottomSheetButtonContent(
            modifier = modifier,
            text = resourcesProvider.getString(R.string.action_receive_promo_license),
            style = AppTheme.style.button.positiveFilled(),
            onClick = onClick
        )
    }
}
