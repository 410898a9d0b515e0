/*
 * Builds the bottom sheet for choosing a notification sound. While the sounds state reports
 * loading it shows a spinner; otherwise it shows a string list sheet with the current value
 * preselected. Tapping a row asks the screen component to play that sound, and accepting hands the
 * chosen string and its index to the caller.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.StringListBottomSheet
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.component.ui.element.indicator.AppCircularIndicator
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenState

/**
 * Returns a composable lambda instead of composing directly, so screenState is read whenever the
 * lambda composes.
 */
internal fun getSoundsBottomSheet(
    screenState: SettingsCategoryScreenState,
    screenComponent: SettingsCategoryScreenComponent,
    resourcesProvider: ResourcesProvider,
    item: SettingsItem.Detail.ListItem<*>,
    onCommit: (String, Int) -> Unit,
): @Composable (() -> Unit) {
    return {
        // A null soundsState is not LOADING, so it falls through to an empty list.
        if (screenState.soundsState?.state == SettingsCategoryScreenState.ContentState.LOADING) LoadingContent()
        else with(screenState.soundsState?.sounds.orEmpty()) {
            // indexOf gives -1 for a missing value, which becomes null so no row is preselected;
            // with value "b" in ["a","b"] it gives 1.
            val index = indexOf(item.value).takeIf { it >= 0 }
            // Only the first composition seeds the remembered state from index, so later
            // selections survive recomposition.
            val selectedIndex = remember { mutableStateOf(index) }
            // onCommit fires only when both index and data are non-null; remember(onCommit)
            // rebuilds the wrapper when the callback changes.
            StringListBottomSheet(
                title = item.parentItem?.title ?: item.title,
                values = this,
                selectedValueState = selectedIndex,
                onSelect = { index, _ -> screenComponent.playSoundIfAllow(get(index)) },
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                onCommit = remember(onCommit) {
                    { finishResult: FlowListBottomSheetResult<String> ->
                        finishResult.index?.let { onCommit.invoke(finishResult.data ?: return@let, it) }
                    }
                },
            )
        }
    }
}

/**
 * Each call creates a new array of five ids in fixed order.
 */
internal fun getSoundsIds() = arrayOf(
    "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_SCAN_BARCODE_FILE",
    "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_ROW_FILE",
    "USER_NOTIFICATIONS_SOUNDS}_GROUP_NEW_DATA_FILE",
    "USER_NOTIFICATIONS_SOUNDS}_GROUP_ERROR_FILE",
    "USER_NOTIFICATIONS_SOUNDS}_GROUP_NEW_DATA",
)

/**
 * Centred circular indicator padded with the theme's content paddings.
 */
@Composable
private fun LoadingContent() {
    Box(
        modifier = Modifier.padding(AppTheme.paddings.content.values()),
        contentAlignment = Alignment.Center,
    ) {
        AppCircularIndicator(circularIndicatorDiameter = AppTheme.sizes.loadingContentIndicator)
    }
}
