/*
 * Renders the bind-RFID placeholder as a plain composable lambda, reading its title and subtitle
 * from string resources each time it composes.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

internal class BindRfidPlaceholderContent(
    private val resourcesProvider: ResourcesProvider
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BindRfidPlaceholder(
            title = resourcesProvider.getString(R.string.dialog_bind_rfid_subtitle),
            subTitle = resourcesProvider.getString(R.string.dialog_bind_rfid_message)
        )
    }
}
