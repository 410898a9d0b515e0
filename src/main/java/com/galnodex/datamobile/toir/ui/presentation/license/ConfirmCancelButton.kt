/*
 * Supplies the cancel button for the confirmation bottom sheet as an object that implements a
 * composable function type, so an instance can fill any (Modifier, onClick) slot; each composition
 * reads the label string from the resources provider.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonContent
import com.galnodex.datamobile.toir.R

/**
 * Кнопка отмены подтверждения в bottom sheet.
 */
private class ConfirmCancelButton(
    private val resourcesProvider: ResourcesProvider,
) : @Composable (Modifier, () -> Unit) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier, onClick: () -> Unit) {
        // Uses the negative outlined style, and the caller's onClick is passed through unchanged.
        BottomSheetButtonContent(
            modifier = modifier,
            text = resourcesProvider.getString(R.string.action_cancel_promo_license),
            style = AppTheme.style.button.negativeOutlined(),
            onClick = onClick
        )
    }
}
