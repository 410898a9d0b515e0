package com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets

import androidx.compose.runtime.Composable

import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.element.bottomsheet.BottomSheetContent
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

object ComposableSingletons {

    object SettingsRemapingKeysBottomSheetKt {
        /**
         * Sample setting with a fixed id and value and a no-op callback; its strings come from
         * localResources.current, so it must run inside a composition.
         */
        val lambda1: @Composable (() -> Unit) =
            {
                val setting =
                    SettingsItem.Detail.IntItem(
                        id = "123",
                        title = localResources.current.getString(R.string.title_settings_base_keys_remap_enter),
                        value = 1,
                        prefixValue = "1",
                        alertText = localResources.current.getString(R.string.hint_settings_base_keys_remap_enter),
                        click = SettingsItem.ClickMode.CUSTOM,
                    )
                GetRemapKeysBottomSheetContent(setting, {})
            }

        /**
         * Wraps lambda1 in BottomSheetContent; the PreviewHelperData receiver is not used in the
         * body.
         */
        val lambda2: @Composable (PreviewHelper.PreviewHelperData.() -> Unit) =
            {
                BottomSheetContent(
                    content = lambda1,
                )
            }
    }
}
