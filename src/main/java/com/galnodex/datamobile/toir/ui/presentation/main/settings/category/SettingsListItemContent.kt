package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.SettingsCategoryActionHandler

/** itemContent lambda for LazyListScope.items: shows the setting at the given index in a
 * full-width card and passes clicks and hint requests to the action handler.
 */
class SettingsListItemContent(
    private val items: List<SettingsItem>,
    private val actionHandler: SettingsCategoryActionHandler
) {

    // Kotlin takes no composable extension function type as a supertype, so the list calls this
    // from its itemContent lambda.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // This reads the list captured at construction, so a changed list needs a new instance or
        // stale items are shown.
        val item = items[index]
        CardListItem(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both lambdas forward the argument SettingsItemContent passes back, not the item
            // captured here, to HandleClick and ShowSettingHint.
            SettingsItemContent(
                item = item,
                onClick = {
                    actionHandler.handle(SettingsCategoryScreenAction.HandleClick(it))
                },
                onHintClicked = {
                    actionHandler.handle(SettingsCategoryScreenAction.ShowSettingHint(it))
                }
            )
        }
    }

}
