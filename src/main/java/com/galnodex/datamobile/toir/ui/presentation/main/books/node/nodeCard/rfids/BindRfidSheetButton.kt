/*
 * Draws a bottom sheet's accept button as a composable that takes a modifier and a click handler,
 * passing both straight to BottomSheetButtonContent.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonContent
import com.galnodex.datamobile.toir.R

internal class BindRfidSheetButton(
    private val resourcesProvider: ResourcesProvider
) : @Composable (Modifier, () -> Unit) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier, onClick: () -> Unit) {
        BottomSheetButtonContent(
            modifier = modifier,
            text = resourcesProvider.getString(R.string.action_accept),
            style = AppTheme.style.button.positiveFilled(isEnabled = false),
            onClick = onClick
        )
    }
}
